package com.obdeto.goldenminer.entity.mineral;

public class CoralSprite extends RubbishMineral {

	public CoralSprite(float pX, float pY,java.lang.String pTextureRegionName) {
		super(pX, pY, pTextureRegionName);
		score=5;
		speedNormal=60.0000048F;
		catchStateIndex=10;
		soundIndex=10;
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
	
	@Override
	public float getSpeedNormal() {
		return speedNormal;
	}

}
