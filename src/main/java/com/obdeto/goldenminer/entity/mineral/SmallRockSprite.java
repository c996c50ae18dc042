/*
 * Rock piece worth 10 points, with catch state 5 and the rock sound, pulled at the reference speed
 * times the small percentage. It overrides every zero getter of its base.
 */
package com.obdeto.goldenminer.entity.mineral;

import com.obdeto.goldenminer.util.Constant;

public class SmallRockSprite extends RockMineral {
	public SmallRockSprite(float centreX, float centreY, String texturename) {
		super(centreX, centreY, texturename);
		
		score = 10;
		speedNormal = Constant.ROD_SPEED_REFERENCE * Constant.PERCENT_SPEED_SMALL;
		
		catchStateIndex = 5;
		soundIndex = Constant.SOUND_GETROCK;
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
