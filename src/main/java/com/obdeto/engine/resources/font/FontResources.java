package com.obdeto.engine.resources.font;

import android.graphics.Color;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * The engine's fonts.
 *
 * */
public class FontResources {
	
	/**
	 * The engine's default font, built from the system typeface (no Context is at hand here).
	 * */
	public void loadDefaultFont(TextureManager pTextureManager, FontManager pFontManager){
		final BitmapTextureAtlas atlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final Font font = new Font(atlas, Typeface.DEFAULT, 24, true, Color.WHITE);
		pTextureManager.loadTexture(atlas);
		pFontManager.loadFont(font);
	}
	
}
