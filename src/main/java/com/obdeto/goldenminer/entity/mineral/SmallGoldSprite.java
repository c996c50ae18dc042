package com.obdeto.goldenminer.entity.mineral;

import com.obdeto.goldenminer.util.Constant;

/**
 * 小块金子
 */
public class SmallGoldSprite extends BaseMineralSprite {
	public SmallGoldSprite(float centreX, float centreY, String texturename) {
		super(centreX, centreY, texturename);
		
		score = 100;
		// Pull speed 3.0f * 30 = 90, the same value the walking animals use.
		speedNormal = 3.0f * 30;
		
		catchStateIndex = 2;;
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
