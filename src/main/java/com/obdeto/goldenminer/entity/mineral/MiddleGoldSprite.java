/*
 * A middle-sized gold mineral. It is worth 200 and has catch state 1 and the item sound. Its
 * normal speed is the rod reference speed times the middle percentage, and each getter returns
 * these stored values.
 */
package com.obdeto.goldenminer.entity.mineral;

import com.obdeto.goldenminer.util.Constant;

public class MiddleGoldSprite extends BaseMineralSprite
{

	public MiddleGoldSprite(float pX, float pY, String textureName) {
		super(pX, pY, textureName);
		score=200;
		speedNormal=Constant.ROD_SPEED_REFERENCE * Constant.PERCENT_SPEED_MIDDLE;
		catchStateIndex=1;
		soundIndex=Constant.SOUND_GETITEM;
	
		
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
