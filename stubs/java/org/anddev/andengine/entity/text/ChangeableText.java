// Stand-in for AndEngine GLES1 (org.anddev.andengine), written for this project from its callers; no GL, no drawing.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;

/** One line of text, cut to its maximum length; its size is measured with its font. */
public class ChangeableText extends RectangularShape {
	private final Font mFont;
	private final int mCharactersMaximum;
	private String mText;

	public ChangeableText(float pX, float pY, Font pFont, String pText, int pCharactersMaximum) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mCharactersMaximum = pCharactersMaximum;
		setText(pText);
	}

	public String getText() {
		return mText;
	}

	public void setText(String pText) {
		mText = pText.length() > mCharactersMaximum ? pText.substring(0, mCharactersMaximum) : pText;
		mWidth = mFont.getStringWidth(mText);
		mHeight = mFont.getLineHeight();
	}

	/** Puts the middle of the text at that point of the parent. */
	public void setCentrePosition(float pX, float pY) {
		setPosition(pX - mWidth / 2, pY - mHeight / 2);
	}
}
