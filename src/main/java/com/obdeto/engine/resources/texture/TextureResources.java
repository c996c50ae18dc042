package com.obdeto.engine.resources.texture;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.util.Xml;

import com.obdeto.engine.resources.texture.region.PackerTiledTextureRegion;

import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * The texture regions of the atlases in assets, by name (names are unique across atlases). An
 * atlas file is
 * <pre>
 * &lt;atlas image="gfx/logo.png"&gt;
 *     &lt;region name="menu_logo" x="0" y="0" width="200" height="80" tiles="2" columns="2"/&gt;
 * &lt;/atlas&gt;
 * </pre>
 * where width and height hold all the tiles of the region, tile i lies at column i % columns and
 * row i / columns, and tiles (default 1) and columns (default tiles) may be left out.
 * Loading may run on any thread.
 * */
public class TextureResources {
	
	private static final Map<String, PackerTiledTextureRegion> sTextureRegions = new ConcurrentHashMap<String, PackerTiledTextureRegion>();
	
	public static void loadTexturesFromAssets(Context pContext, TextureManager pTextureManager, String... pAssetXmlPaths){
		for(String path : pAssetXmlPaths){
			try{
				loadAtlas(pContext.getAssets(), pTextureManager, path);
			}catch(IOException e){
				throw new IllegalStateException("Cannot load atlas " + path, e);
			}catch(XmlPullParserException e){
				throw new IllegalStateException("Cannot load atlas " + path, e);
			}
		}
	}
	
	/**
	 * The shared region of that name (a sprite draws with its own deep copy).
	 * */
	public static PackerTiledTextureRegion getTextureRegion(String pName){
		final PackerTiledTextureRegion region = sTextureRegions.get(pName);
		if(region == null){
			throw new IllegalArgumentException("No texture region named \"" + pName + "\" in the loaded atlases");
		}
		return region;
	}
	
	private static void loadAtlas(AssetManager pAssets, TextureManager pTextureManager, String pPath) throws IOException, XmlPullParserException{
		final InputStream in = pAssets.open(pPath);
		try{
			final XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			BitmapTextureAtlas atlas = null;
			for(int event = parser.getEventType() ; event != XmlPullParser.END_DOCUMENT ; event = parser.next()){
				if(event != XmlPullParser.START_TAG){
					continue;
				}
				if("atlas".equals(parser.getName())){
					atlas = loadImage(pAssets, pTextureManager, parser.getAttributeValue(null, "image"));
				}else if("region".equals(parser.getName())){
					final int x = intAttribute(parser, "x", 0);
					final int y = intAttribute(parser, "y", 0);
					final int tiles = intAttribute(parser, "tiles", 1);
					final int columns = intAttribute(parser, "columns", tiles);
					final int rows = (tiles + columns - 1) / columns;
					final int tileWidth = intAttribute(parser, "width", 0) / columns;
					final int tileHeight = intAttribute(parser, "height", 0) / rows;
					final TextureRegion[] tileRegions = new TextureRegion[tiles];
					for(int i = 0 ; i < tiles ; i++){
						tileRegions[i] = new TextureRegion(atlas, x + i % columns * tileWidth, y + i / columns * tileHeight, tileWidth, tileHeight);
					}
					sTextureRegions.put(parser.getAttributeValue(null, "name"), PackerTiledTextureRegion.create(atlas, tileRegions));
				}
			}
		}finally{
			in.close();
		}
	}
	
	/**
	 * Reads the image's size and loads an atlas of that size (sides rounded up to powers of two).
	 * */
	private static BitmapTextureAtlas loadImage(AssetManager pAssets, TextureManager pTextureManager, String pImagePath) throws IOException{
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		final InputStream in = pAssets.open(pImagePath);
		try{
			BitmapFactory.decodeStream(in, null, options);
		}finally{
			in.close();
		}
		if(options.outWidth <= 0 || options.outHeight <= 0){
			throw new IOException("Cannot read image " + pImagePath);
		}
		final BitmapTextureAtlas atlas = new BitmapTextureAtlas(powerOfTwo(options.outWidth), powerOfTwo(options.outHeight), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		pTextureManager.loadTexture(atlas);
		return atlas;
	}
	
	private static int powerOfTwo(int pSize){
		return Integer.highestOneBit(pSize - 1) << 1;
	}
	
	private static int intAttribute(XmlPullParser pParser, String pName, int pDefault){
		final String value = pParser.getAttributeValue(null, pName);
		return value == null ? pDefault : Integer.parseInt(value);
	}
	
}
