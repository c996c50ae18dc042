/*
 * Coral worth 5 points. It is pulled at the reference rod speed scaled by the middle percentage,
 * with catch state 10 and the bad-item sound. Each getter returns the field set in the
 * constructor.
 */
package com.obdeto.goldenminer.entity.mineral;

import com.obdeto.goldenminer.util.Constant;

public class CoralSprite extends RubbishMineral {

	public CoralSprite(float pX, float pY,String pTextureRegionName) {
		super(pX, pY, pTextureRegionName);
		score=5;
		speedNormal=Constant.ROD_SPEED_REFERENCE * Constant.PERCENT_SPEED_MIDDLE;
		catchStateIndex=10;
		soundIndex=Constant.SOUND_GETSOMETINGBAD;
	}
	

	@Override
	public int getCatchStateIndex() {
		return catchStateIndex;
	}
	@Override
	public int getSoundIndex() {
		return soundIndex;
	}
	
	@Override
	public int getScore() {
		return score;
	}
	
	@Override
	public float getSpeedNormal() {
		return speedNormal;
	}

}
