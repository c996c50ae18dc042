// Stand-in for AndEngine GLES1 (org.anddev.andengine), written for this project from its callers; no GL, no drawing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Alpha from 1 to 0. */
public class FadeOutModifier extends SpanEntityModifier {
	public FadeOutModifier(float pDuration) {
		this(pDuration, null);
	}

	public FadeOutModifier(float pDuration, IEntityModifierListener pEntityModifierListener) {
		super(pDuration, 1, 0, 0, 0, pEntityModifierListener);
	}

	@Override
	protected void onSetValues(IEntity pEntity, float pValueA, float pValueB) {
		pEntity.setAlpha(pValueA);
	}
}
