/*
 * Gold piece worth 100 points, with catch state 2 and the item sound. The four getters return the
 * fields set in the constructor.
 */
package com.obdeto.goldenminer.entity.mineral;

import com.obdeto.goldenminer.util.Constant;

/**
 * 小块金子
 */
public class SmallGoldSprite extends BaseMineralSprite {
	public SmallGoldSprite(float centreX, float centreY, String texturename) {
		super(centreX, centreY, texturename);
		
		score = 100;
		// Pull speed 90, the same value the walking animals use.
		speedNormal = Constant.ROD_SPEED_REFERENCE * Constant.PERCENT_SPEED_SMALL;
		
		catchStateIndex = 2;
		soundIndex = Constant.SOUND_GETITEM;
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
