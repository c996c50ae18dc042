// Stand-in for AndEngine GLES1 (org.anddev.andengine), written for this project from its callers; no GL, no drawing.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** A sprite of one tile of its region at a time; its size is the tile size at construction. */
public class TiledSprite extends RectangularShape {
	private final TiledTextureRegion mTextureRegion;

	public TiledSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight());
		mTextureRegion = pTiledTextureRegion;
	}

	public TiledTextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	public void setCurrentTileIndex(int pTileIndex) {
		mTextureRegion.setCurrentTileIndex(pTileIndex);
	}
}
