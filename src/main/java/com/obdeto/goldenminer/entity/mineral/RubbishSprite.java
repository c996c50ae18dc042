/*
 * Junk item worth 2 points, with the bad-item sound and the middle pull speed. Its catch state
 * comes from the caller's index, so one class serves several textures.
 */
package com.obdeto.goldenminer.entity.mineral;

import com.obdeto.goldenminer.util.Constant;

/**
 * 垃圾 ：骨骼碎块等
 *
 */
public class RubbishSprite extends RubbishMineral {
	/**
	 * Hides the inherited field of the same name; getCatchStateIndex returns this one.
	 */
	private int catchStateIndex;

	public RubbishSprite(float centreX, float centreY, String texturename, int index) {
		super(centreX, centreY, texturename);
		
		score = 2;
		speedNormal = Constant.ROD_SPEED_REFERENCE * Constant.PERCENT_SPEED_MIDDLE;
		this.catchStateIndex = index;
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
