/*
 * Shared parent for the diamond items, whose own getters return 0. The diamond subclasses set the
 * fields and override all four getters to return them.
 */
package com.obdeto.goldenminer.entity.mineral;

public class DiamondMineral extends BaseMineralSprite {

	public DiamondMineral(float pX, float pY,String pTextureRegionName) {

		super(pX, pY, pTextureRegionName);
	}




	@Override
	public float getSpeedNormal() {
		return 0;
	}




	@Override
	public int getCatchStateIndex() {
		
		return 0;
	}




	@Override
	public int getSoundIndex() {
		
		return 0;
	}




	@Override
	public int getScore() {
		
		return 0;
	}

}
