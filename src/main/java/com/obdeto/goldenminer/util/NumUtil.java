/*
 * Wraps one PackerSprite built from a packer region string and shows a single digit by selecting
 * its tile; attach, position, visibility and size calls go straight through to that sprite.
 */
package com.obdeto.goldenminer.util;

import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.entity.IEntity;

public class NumUtil {

	private PackerSprite num;

	public NumUtil(float x, float y, String packerTiledTextureRegionIndexStr) {
		init(x, y, packerTiledTextureRegionIndexStr);
	}

	private void init(float x, float y, String packerTiledTextureRegionIndexStr) {
		this.num = new PackerSprite(x, y, packerTiledTextureRegionIndexStr);
		// A new digit shows tile 0 until update picks another.
		this.num.setCurrentTileIndex(0);
	}

	public void attachToEntity(IEntity pEntity) {
		pEntity.attachChild(this.num);
	}

	public void detachFromEntity(IEntity pEntity) {
		pEntity.detachChild(this.num);
	}

	public float getHeight() {
		return num.getHeight();
	}

	public IEntity getParent() {
		return this.num.getParent();
	}

	public float getWidth() {
		return this.num.getWidth();
	}

	public float getX() {
		return this.num.getX();
	}

	public float getY() {
		return this.num.getY();
	}

	public boolean hasParent() {
		return this.num.getParent() != null;
	}

	public void setPosition(float x, float y) {
		this.num.setPosition(x, y);
	}

	public void setVisible(boolean visible) {
		this.num.setVisible(visible);
	}

	/**
	 * NumSprite passes the digit value 0 to 9 as the tile index.
	 */
	public void update(int index) {
		this.num.setCurrentTileIndex(index);
	}
}
