// Stand-in for AndEngine GLES1 (org.anddev.andengine), written for this project from its callers; no GL, no drawing.
package org.anddev.andengine.engine.handler;

/** Called once per tick of the entity it is registered on, while that entity updates. */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
