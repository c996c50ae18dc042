/*
 * Keeps the hook, bomb effect, catch sprite and drawn rope in step with the rod's current scaled
 * height. Each update where that height has changed, it moves them and crops the rope texture to
 * match.
 */
package com.obdeto.goldenminer.entity;

import android.util.Log;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.resources.texture.region.PackerTiledTextureRegion;

/**
 * 根据绳子长度调整钩子位置
 *
 */
public class HookSprite extends PackerSprite {
	private RodHookGroup rodHookGroup;
	private int rodTextureX = 0;
	private int rodTextureY = 0;
	private int rodRegionHeight = 0;
	/**
	 * Rod texture region whose tile window is moved and resized each time the length changes.
	 */
	PackerTiledTextureRegion textureRegion;

	public HookSprite(final float pX, final float pY, final String texture,
			final RodHookGroup rodHookGroup) {
		super(pX, pY, texture);
		this.rodHookGroup = rodHookGroup;
		textureRegion = rodHookGroup.getRodNewSprite().getTextureRegion();
		// Caches the region's starting tile position and full height. The window is always
		// measured from these values.
		rodTextureX = textureRegion.getCurrentTileTexturePositionX();
		rodTextureY = textureRegion.getCurrentTileTexturePositionY();
		rodRegionHeight = textureRegion.getHeight();
		Log.d("tag", "rodTextureX**rodTextureY**rodRegionHeight" + rodTextureX
				+ "**" + rodTextureY + "**" + rodRegionHeight);
	}

	/**
	 * Starts at -1 so the first update always lays out the parts.
	 */
	float oldY = -1;

	@Override
	protected void onManagedUpdate(final float pSecondsScaled) {
		super.onManagedUpdate(pSecondsScaled);
		final float currentY = rodHookGroup.getRodSprite()
				.getHeightScaled();
		if (oldY != currentY) {
			oldY = currentY;
			// The hook overlaps the rope end by 5 pixels. The bomb effect starts 10 pixels above
			// the hook's bottom.
			setTopPositionY(currentY - 5);
			rodHookGroup.getBombEffectSprite().setTopPositionY(getHeight() + currentY - 10);
			rodHookGroup.getCatchStateSprite().setTopPositionY(currentY);
			rodHookGroup.getRodNewSprite().setHeight(currentY);
			// Shows only the bottom currentY rows of the rope texture. For example, with a region
			// height of 300 and a length of 120, the tile starts 180 rows down and is 120 rows
			// tall.
			textureRegion.setCurrentTileTexturePosition(rodTextureX,
					(int) (rodTextureY + rodRegionHeight - currentY));
			textureRegion.setTileHeight((int) (currentY));
		}
		
	}
}
