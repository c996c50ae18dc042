// Stand-in for AndEngine GLES1 (org.anddev.andengine), written for this project from its callers; no GL, no drawing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Changes nothing for its duration. */
public class DelayModifier extends SpanEntityModifier {
	public DelayModifier(float pDuration) {
		super(pDuration, 0, 0, 0, 0, null);
	}

	@Override
	protected void onSetValues(IEntity pEntity, float pValueA, float pValueB) {
	}
}
