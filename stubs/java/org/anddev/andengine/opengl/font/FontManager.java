// Stand-in for AndEngine GLES1 (org.anddev.andengine), written for this project from its callers; no GL, no drawing.
package org.anddev.andengine.opengl.font;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The fonts loaded (nothing to upload here). */
public class FontManager {
	private final List<Font> mFonts = new CopyOnWriteArrayList<Font>();

	public void loadFont(Font pFont) {
		mFonts.add(pFont);
	}
}
