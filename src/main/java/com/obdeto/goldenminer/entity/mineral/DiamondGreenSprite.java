package com.obdeto.goldenminer.entity.mineral;

public class DiamondGreenSprite extends DiamondMineral {

	public DiamondGreenSprite(float pX, float pY,java.lang.String pTextureRegionName) {
		super(pX, pY, pTextureRegionName);
		score=450;
		speedNormal=90;
		catchStateIndex=7;
		soundIndex=6;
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
