/*
 * Base for rocks that returns 0 for catch state, score, sound and speed. Subclasses such as
 * SmallRockSprite override all four getters.
 */
package com.obdeto.goldenminer.entity.mineral;

/**
 * 石头类矿物的基类
 */
public class RockMineral extends BaseMineralSprite {
	public RockMineral(float centreX, float centreY, String texturename) {
		super(centreX, centreY, texturename);
	}



	@Override
	public int getCatchStateIndex() {
		return 0;
	}

	@Override
	public int getScore() {
		return 0;
	}

	@Override
	public int getSoundIndex() {
		return 0;
	}

	@Override
	public float getSpeedNormal() {
		return 0;
	}


}
