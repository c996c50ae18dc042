// Stand-in for AndEngine GLES1 (org.anddev.andengine), written for this project from its callers; no GL, no drawing.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;

public class TextureRegion extends BaseTextureRegion {
	public TextureRegion(ITexture pTexture, int pTexturePositionX, int pTexturePositionY, int pWidth, int pHeight) {
		super(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
	}

	/** A region of the same texture that can be changed on its own. */
	@Override
	public TextureRegion deepCopy() {
		return new TextureRegion(mTexture, getTexturePositionX(), getTexturePositionY(), getWidth(), getHeight());
	}
}
