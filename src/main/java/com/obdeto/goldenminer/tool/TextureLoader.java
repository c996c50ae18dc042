/*
 * Lazily created singleton that owns one white, 20-size default-typeface font. init must receive
 * the activity before loadRes, which creates a 256×256 atlas, builds the font on it and registers
 * both with the activity's texture and font managers. getFont_white returns null until loadRes has
 * run.
 */
package com.obdeto.goldenminer.tool;

import android.graphics.Color;
import android.graphics.Typeface;

import com.obdeto.engine.activity.ObdeToActivity;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureLoader {

	private static TextureLoader loader;
	private ObdeToActivity mContext;
	private Font font_white;

	public static TextureLoader getInstance() {
		if (loader == null) {
			loader = new TextureLoader();
		}
		return loader;
	}

	public Font getFont_white() {
		return font_white;
	}

	public void init(ObdeToActivity pContext) {
		this.mContext = pContext;
	}

	public void loadRes() {
		BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		font_white = new Font(mBitmapTextureAtlas, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 20, true, Color.WHITE);
		mContext.getTextureManager().loadTexture(mBitmapTextureAtlas);
		mContext.getFontManager().loadFont(font_white);
	}

}
