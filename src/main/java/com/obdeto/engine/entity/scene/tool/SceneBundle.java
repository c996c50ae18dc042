/*
 * Named values passed between scenes: puts chain since putObjectExtra returns the bundle, a
 * repeated key overwrites, an absent key reads null.
 */
package com.obdeto.engine.entity.scene.tool;

import java.util.HashMap;
import java.util.Map;

/**
 * Data handed from scene to scene.
 *
 * */
public class SceneBundle {
	
	private final Map<String, Object> mExtras = new HashMap<String, Object>();
	
	public SceneBundle putObjectExtra(String pKey, Object pValue){
		mExtras.put(pKey, pValue);
		return this;
	}
	
	public Object getObjectExtra(String pKey){
		return mExtras.get(pKey);
	}
	
}
