// Stand-in for AndEngine GLES1 (org.anddev.andengine), written for this project from its callers; no GL, no drawing.
package org.anddev.andengine.opengl.texture;

/** Filtering settings: nothing is filtered here. */
public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
