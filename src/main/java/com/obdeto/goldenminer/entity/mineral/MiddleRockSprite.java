package com.obdeto.goldenminer.entity.mineral;

/**
 * Medium rock. Its values are set only in the constructor and returned unchanged by the getters.
 */
public class MiddleRockSprite extends RockMineral
{

	public MiddleRockSprite(float pX, float pY, String textureName) {
		super(pX, pY, textureName);
		score=20;
		speedNormal=60.000004f;
		catchStateIndex=4;
		soundIndex=9;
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
