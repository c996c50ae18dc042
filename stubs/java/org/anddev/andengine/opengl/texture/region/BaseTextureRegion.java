// Stand-in for AndEngine GLES1 (org.anddev.andengine), written for this project from its callers; no GL, no drawing.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;

/** A rectangle of a texture, in texture pixels. */
public abstract class BaseTextureRegion {
	protected final ITexture mTexture;
	private int mTexturePositionX, mTexturePositionY, mWidth, mHeight;

	public BaseTextureRegion(ITexture pTexture, int pTexturePositionX, int pTexturePositionY, int pWidth, int pHeight) {
		mTexture = pTexture;
		mTexturePositionX = pTexturePositionX;
		mTexturePositionY = pTexturePositionY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getTexturePositionX() {
		return mTexturePositionX;
	}

	public int getTexturePositionY() {
		return mTexturePositionY;
	}

	public void setTexturePosition(int pTexturePositionX, int pTexturePositionY) {
		mTexturePositionX = pTexturePositionX;
		mTexturePositionY = pTexturePositionY;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public void setHeight(int pHeight) {
		mHeight = pHeight;
	}

	protected abstract BaseTextureRegion deepCopy();
}
