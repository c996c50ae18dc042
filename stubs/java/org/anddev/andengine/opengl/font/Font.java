// Stand-in for AndEngine GLES1 (org.anddev.andengine), written for this project from its callers; no GL, no drawing.
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.ITexture;

/** Text metrics of a font at a size, as data: no glyphs are drawn, each glyph is half the size wide. */
public class Font {
	private final float mSize;

	public Font(ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
		mSize = pSize;
	}

	public int getStringWidth(String pText) {
		return (int) Math.ceil(pText.length() * mSize / 2);
	}

	public int getLineHeight() {
		return (int) Math.ceil(mSize);
	}
}
