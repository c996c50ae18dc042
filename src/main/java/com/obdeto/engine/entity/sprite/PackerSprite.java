package com.obdeto.engine.entity.sprite;

import com.obdeto.engine.entity.view.IPositionable;
import com.obdeto.engine.resources.texture.TextureResources;
import com.obdeto.engine.resources.texture.region.PackerTiledTextureRegion;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

/**
 * Sprite of a named region of the loaded atlases, drawn with its own copy of the region (so sprites
 * of one name show their own tiles). Positions and sizes are in the parent's units, unscaled.
 * */
public class PackerSprite extends AnimatedSprite implements IPositionable{
	
	private final String mTextureRegionName;
	
	public PackerSprite(float pX, float pY, String pTextureRegionName){
		super(pX, pY, TextureResources.getTextureRegion(pTextureRegionName).deepCopy());
		mTextureRegionName = pTextureRegionName;
	}
	
	public String getRegionName(){
		return mTextureRegionName;
	}
	
	@Override
	public PackerTiledTextureRegion getTextureRegion(){
		return (PackerTiledTextureRegion) super.getTextureRegion();
	}
	
}
