/*
 * Fixed-value mineral worth 3 * 50 = 150 points, with catch state 6 and the get-mine sound. The
 * walking animals also build it as the plain facing sprite for their hidden companion.
 */
package com.obdeto.goldenminer.entity.mineral;

import com.obdeto.goldenminer.util.Constant;

public class PackageSprite extends BaseMineralSprite {

	public PackageSprite(float x, float y, String texturename) {
		super(x, y, texturename);
		score = 3  * 50;
		speedNormal = Constant.ROD_SPEED_REFERENCE * Constant.PERCENT_SPEED_SMALL;
		catchStateIndex = 6;
		soundIndex = Constant.SOUND_GETMINE;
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
