// Stand-in for AndEngine GLES1 (org.anddev.andengine), written for this project from its callers; no GL, no drawing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Alpha from 0 to 1. */
public class FadeInModifier extends SpanEntityModifier {
	public FadeInModifier(float pDuration) {
		super(pDuration, 0, 1, 0, 0, null);
	}

	@Override
	protected void onSetValues(IEntity pEntity, float pValueA, float pValueB) {
		pEntity.setAlpha(pValueA);
	}
}
