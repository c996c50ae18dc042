// Stand-in for AndEngine GLES1 (org.anddev.andengine), written for this project from its callers; no GL, no drawing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Moves x, keeping y. */
public class MoveXModifier extends SpanEntityModifier {
	public MoveXModifier(float pDuration, float pFromX, float pToX) {
		this(pDuration, pFromX, pToX, null);
	}

	public MoveXModifier(float pDuration, float pFromX, float pToX, IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pFromX, pToX, 0, 0, pEntityModifierListener);
	}

	@Override
	protected void onSetValues(IEntity pEntity, float pValueA, float pValueB) {
		pEntity.setPosition(pValueA, pEntity.getY());
	}
}
