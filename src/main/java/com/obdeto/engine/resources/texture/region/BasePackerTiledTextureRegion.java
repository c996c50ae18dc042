package com.obdeto.engine.resources.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A tiled region whose tiles are separate rectangles of one texture, in tile-index order. The
 * region's size is its first tile's; the tile size is the current tile's.
 * */
public abstract class BasePackerTiledTextureRegion extends TiledTextureRegion{
	
	protected final TextureRegion[] mTextureRegions;
	private int mCurrentTileIndex = 0;
	
	public BasePackerTiledTextureRegion(ITexture pTexture, TextureRegion... pTextureRegions){
		super(pTexture, pTextureRegions[0].getTexturePositionX(), pTextureRegions[0].getTexturePositionY(),
				pTextureRegions[0].getWidth(), pTextureRegions[0].getHeight(), pTextureRegions.length, 1);
		mTextureRegions = pTextureRegions;
	}
	
	@Override
	public abstract BasePackerTiledTextureRegion deepCopy();
	
	private TextureRegion getCurrentTile(){
		return mTextureRegions[mCurrentTileIndex];
	}
	
	@Override
	public int getTileCount(){
		return mTextureRegions.length;
	}
	
	@Override
	public int getTileWidth(){
		return getCurrentTile().getWidth();
	}
	
	@Override
	public int getTileHeight(){
		return getCurrentTile().getHeight();
	}
	
	@Override
	public int getCurrentTileIndex(){
		return mCurrentTileIndex;
	}
	
	/**
	 * An index outside the tiles is ignored.
	 * */
	@Override
	public void setCurrentTileIndex(int pTileIndex){
		if(pTileIndex >= 0 && pTileIndex < mTextureRegions.length){
			mCurrentTileIndex = pTileIndex;
		}
	}
	
	public int getCurrentTileTexturePositionX(){
		return getCurrentTile().getTexturePositionX();
	}
	
	public int getCurrentTileTexturePositionY(){
		return getCurrentTile().getTexturePositionY();
	}
	
	/**
	 * Moves the current tile's rectangle on the texture (HookSprite crops the rope this way).
	 * */
	public void setCurrentTileTexturePosition(int pTexturePositionX, int pTexturePositionY){
		getCurrentTile().setTexturePosition(pTexturePositionX, pTexturePositionY);
	}
	
	public void setTileHeight(int pTileHeight){
		getCurrentTile().setHeight(pTileHeight);
	}
	
}
