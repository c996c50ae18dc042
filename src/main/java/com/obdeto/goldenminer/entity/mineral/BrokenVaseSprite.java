package com.obdeto.goldenminer.entity.mineral;

public class BrokenVaseSprite extends RubbishMineral {

	public BrokenVaseSprite(float pX, float pY,java.lang.String pTextureRegionName) {
		super(pX, pY, pTextureRegionName);
		score=2;
		speedNormal=60.0000048F;
		catchStateIndex=12;
		soundIndex=10;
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
