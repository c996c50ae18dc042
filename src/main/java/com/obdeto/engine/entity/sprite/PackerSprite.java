package com.obdeto.engine.entity.sprite;

import com.obdeto.engine.resources.texture.TextureResources;
import com.obdeto.engine.resources.texture.region.PackerTiledTextureRegion;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

/**
 * Sprite of a named region of the loaded atlases, drawn with its own copy of the region (so sprites
 * of one name show their own tiles). Positions and sizes are in the parent's units, unscaled.
 * */
public class PackerSprite extends AnimatedSprite{
	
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
	
	public float getLeftX(){
		return getX();
	}
	
	public float getTopY(){
		return getY();
	}
	
	public float getRightX(){
		return getX() + getWidth();
	}
	
	public float getBottomY(){
		return getY() + getHeight();
	}
	
	public float getCentreX(){
		return getX() + getWidth() / 2;
	}
	
	public float getCentreY(){
		return getY() + getHeight() / 2;
	}
	
	public void setLeftPositionX(float pLeftX){
		setPosition(pLeftX, getY());
	}
	
	public void setTopPositionY(float pTopY){
		setPosition(getX(), pTopY);
	}
	
	public void setRightPositionX(float pRightX){
		setPosition(pRightX - getWidth(), getY());
	}
	
	public void setBottomPositionY(float pBottomY){
		setPosition(getX(), pBottomY - getHeight());
	}
	
	public void setCentrePositionX(float pCentreX){
		setPosition(pCentreX - getWidth() / 2, getY());
	}
	
	public void setCentrePositionY(float pCentreY){
		setPosition(getX(), pCentreY - getHeight() / 2);
	}
	
	public void setCentrePosition(float pCentreX, float pCentreY){
		setPosition(pCentreX - getWidth() / 2, pCentreY - getHeight() / 2);
	}
	
}
