/*
 * Runs a ScaleModifier on one fixed entity as an engine update handler, so the scale animation
 * advances once per frame without being attached to the entity. Long frames are clamped before the
 * modifier sees them.
 */
package com.obdeto.goldenminer.event;

import android.util.Log;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.ScaleModifier;

public class ScaleAction extends ScaleModifier implements IUpdateHandler {

	
	private IEntity mEntity;

	public ScaleAction(float duration, float pFromScale, float pToScale,
			float pFromScaleY, float pToScaleY, IEntity modifiedEntity) {
		super(duration, pFromScale, pToScale, pFromScaleY, pToScaleY);
		this.mEntity = modifiedEntity;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		// A frame longer than 0.5 s, such as one after a stall, advances the scale by only 0.02 s.
		// Without this a 0.8 s frame could finish a short animation in a single jump.
		if (secondsElapsed > 0.5f) {
			secondsElapsed = 0.02f;
		}
		float secondsElapsedUsed = super.onUpdate(secondsElapsed,mEntity);
		// Logs how many seconds the modifier consumed on every frame.
		Log.d("tag", "secondsElapsedUsed:" + secondsElapsedUsed);

	}

}
