/*
 * Wraps one texture and an array of per-tile regions as a packed tiled region. The static
 * factories build an instance from an existing array. deepCopy builds a new instance whose tile
 * regions are copied one by one, while the texture reference is passed on unchanged.
 */
package com.obdeto.engine.resources.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class PackerTiledTextureRegion extends
		BasePackerTiledTextureRegion {
	public PackerTiledTextureRegion(ITexture pTexture,
			TextureRegion... pTextureRegions) {
		super(pTexture, pTextureRegions);
	}

	public static PackerTiledTextureRegion create(ITexture texture,
			TextureRegion[] textureRegions) {
		return create(texture, textureRegions, false);
	}

	public static PackerTiledTextureRegion create(ITexture texture,
			TextureRegion[] textureRegions, boolean enableCulling) {
		return new PackerTiledTextureRegion(texture, textureRegions);
	}

	@Override
	public PackerTiledTextureRegion deepCopy() {
		final int tileCount = this.getTileCount();
		TextureRegion[] newTextureRegions = new TextureRegion[tileCount];
		for (int i = 0; i < tileCount; i++) {
			// Each tile gets its own region copy, so changing a copy's tile does not touch this
			// instance's tiles; both instances still point at the same texture.
			newTextureRegions[i] = mTextureRegions[i].deepCopy();
		}

		return new PackerTiledTextureRegion(mTexture, newTextureRegions);
	}
}
