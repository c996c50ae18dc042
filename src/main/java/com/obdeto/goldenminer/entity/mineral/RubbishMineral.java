/*
 * Base for junk items. Every getter returns 0 until a subclass such as ShoeSprite or RubbishSprite
 * overrides it with the fields it sets.
 */
package com.obdeto.goldenminer.entity.mineral;

/**
 * 垃圾类物品的基类
 */
public class RubbishMineral extends BaseMineralSprite {
	public RubbishMineral(float centreX, float centreY, String texturename) {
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
