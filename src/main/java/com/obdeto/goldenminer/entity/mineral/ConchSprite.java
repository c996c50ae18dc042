package com.obdeto.goldenminer.entity.mineral;

public class ConchSprite extends RubbishMineral {

	public ConchSprite(float pX, float pY,java.lang.String pTextureRegionName) {
		super(pX, pY, pTextureRegionName);
		score=2;
		speedNormal=90;
		catchStateIndex=17;
		soundIndex=10;
	}


	@Override
	public float getSpeedNormal() {
		return speedNormal;
	}

	@Override
	public int getCatchStateIndex() {
		return catchStateIndex;
	}

	@Override
	public int getSoundIndex() {
		return soundIndex;
	}
	@Override
	public int getScore() {
		return score;
	}

}
