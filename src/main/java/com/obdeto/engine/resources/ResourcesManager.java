/*
 * Holds one process-wide instance with its font set; init creates it only on the first call, and
 * getInstance returns null before that.
 */
package com.obdeto.engine.resources;

import com.obdeto.engine.resources.font.FontResources;

/**
 * The engine's own resources.
 *
 * */
public class ResourcesManager {
	
	private static ResourcesManager sInstance;
	
	private final FontResources mFontResources = new FontResources();
	
	public static void init(){
		if(sInstance == null){
			sInstance = new ResourcesManager();
		}
	}
	
	public static ResourcesManager getInstance(){
		return sInstance;
	}
	
	public FontResources getFontResources(){
		return mFontResources;
	}
	
}
