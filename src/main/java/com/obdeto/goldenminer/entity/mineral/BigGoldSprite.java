package com.obdeto.goldenminer.entity.mineral;

public class BigGoldSprite extends BaseMineralSprite {

	public BigGoldSprite(float pX, float pY,
			java.lang.String pTextureRegionName) {
		super(pX, pY, pTextureRegionName);
		score=300;
		speedNormal=20;
		catchStateIndex=0;
		soundIndex=7;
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
