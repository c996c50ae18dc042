/*
 * Common base for catchable items. Subclasses fill the protected fields for score, pull speed,
 * catch-state index and sound index, and expose them through the four abstract getters.
 */
package com.obdeto.goldenminer.entity.mineral;

import com.obdeto.engine.entity.sprite.PackerSprite;

public abstract class BaseMineralSprite extends PackerSprite {

	protected float speedNormal;	//网子的移动速度
	protected int catchStateIndex;  //抓住状态索引
	protected int soundIndex;      //被抓声音的索引
	protected int score;
	public BaseMineralSprite(float pX, float pY,
			String pTextureRegionName) {
		super(pX, pY, pTextureRegionName);
	}
	public abstract float getSpeedNormal();
	public abstract int getCatchStateIndex();
	public abstract int getSoundIndex();
	public abstract int getScore();

}
