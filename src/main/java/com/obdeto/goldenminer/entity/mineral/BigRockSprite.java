/*
 * Large rock worth 30 points. Like big gold, it is pulled at the reference speed scaled by the
 * big-item percentage, with catch state 3 and the rock sound. The getters return these constructor
 * values.
 */
package com.obdeto.goldenminer.entity.mineral;

import com.obdeto.goldenminer.util.Constant;

public class BigRockSprite extends RockMineral {

	public BigRockSprite(float pX, float pY,String pTextureRegionName) {
		super(pX, pY, pTextureRegionName);
		score=30;
		speedNormal=Constant.ROD_SPEED_REFERENCE * Constant.PERCENT_SPEED_BIG;
		catchStateIndex=3;
		soundIndex=Constant.SOUND_GETROCK;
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
