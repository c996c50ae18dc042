/*
 * Blue diamond worth 500 points. It is pulled at the reference rod speed scaled by the small
 * percentage, with catch state 8 and the diamond sound. Each getter returns the field set in the
 * constructor.
 */
package com.obdeto.goldenminer.entity.mineral;

import com.obdeto.goldenminer.util.Constant;

public class DiamondBuleSprite extends DiamondMineral {

	public DiamondBuleSprite(float pX, float pY,String pTextureRegionName) {
		super(pX, pY, pTextureRegionName);
		score=500;
		speedNormal=Constant.ROD_SPEED_REFERENCE * Constant.PERCENT_SPEED_SMALL;
		catchStateIndex=8;
		soundIndex=Constant.SOUND_GETDIAMOND;
	}
	
	@Override
	public float getSpeedNormal() {
		return speedNormal;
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

}
