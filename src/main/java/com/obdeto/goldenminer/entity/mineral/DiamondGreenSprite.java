/*
 * Green diamond worth 450 points. It is pulled at the reference rod speed scaled by the small
 * percentage, with catch state 7 and the diamond sound. Each getter returns the field set in the
 * constructor.
 */
package com.obdeto.goldenminer.entity.mineral;

import com.obdeto.goldenminer.util.Constant;

public class DiamondGreenSprite extends DiamondMineral {

	public DiamondGreenSprite(float pX, float pY,String pTextureRegionName) {
		super(pX, pY, pTextureRegionName);
		score=450;
		speedNormal=Constant.ROD_SPEED_REFERENCE * Constant.PERCENT_SPEED_SMALL;
		catchStateIndex=7;
		soundIndex=Constant.SOUND_GETDIAMOND;
	}
	

	@Override
	public int getCatchStateIndex() {
		return catchStateIndex;
	}

	@Override
	public int getScore() {
	
		return score;
	}

	@Override
	public int getSoundIndex() {
		return soundIndex;
	}

	@Override
	public float getSpeedNormal() {
		
		return speedNormal;
	}

}
