// Stand-in for AndEngine GLES1 (org.anddev.andengine), written for this project from its callers; no GL, no drawing.
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.ITexture;

/** Text metrics of a typeface at a size; no glyphs are drawn. */
public class Font {
	private final Paint mPaint = new Paint();

	public Font(ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
	}

	public synchronized int getStringWidth(String pText) {
		return (int) Math.ceil(mPaint.measureText(pText));
	}

	public synchronized int getLineHeight() {
		return mPaint.getFontMetricsInt(null);
	}
}
