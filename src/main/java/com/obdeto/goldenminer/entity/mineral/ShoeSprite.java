/*
 * Junk item with fixed values: 2 points, catch state 13 and the bad-item sound. Its pull speed is
 * the reference speed times the middle percentage.
 */
package com.obdeto.goldenminer.entity.mineral;

import com.obdeto.goldenminer.util.Constant;

/**
 * 皮鞋
 *
 */
public class ShoeSprite extends RubbishMineral {
	public ShoeSprite(float centreX, float centreY, String texturename) {
		super(centreX, centreY, texturename);
		
		score = 2;
		speedNormal = Constant.ROD_SPEED_REFERENCE * Constant.PERCENT_SPEED_MIDDLE;
		catchStateIndex = 13;
		soundIndex = Constant.SOUND_GETSOMETINGBAD;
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
