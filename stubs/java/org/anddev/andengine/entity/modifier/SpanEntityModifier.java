// Stand-in for AndEngine GLES1 (org.anddev.andengine), written for this project from its callers; no GL, no drawing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.BaseDurationModifier;

/** Moves one or two values linearly from their start to their end over the duration (the base of the modifiers below). */
public abstract class SpanEntityModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {
	private final float mFromA, mToA, mFromB, mToB;

	protected SpanEntityModifier(float pDuration, float pFromA, float pToA, float pFromB, float pToB,
			IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
		mFromA = pFromA;
		mToA = pToA;
		mFromB = pFromB;
		mToB = pToB;
	}

	@Override
	protected final void onSetValue(IEntity pEntity, float pPercentageDone) {
		onSetValues(pEntity, mFromA + (mToA - mFromA) * pPercentageDone, mFromB + (mToB - mFromB) * pPercentageDone);
	}

	protected abstract void onSetValues(IEntity pEntity, float pValueA, float pValueB);
}
