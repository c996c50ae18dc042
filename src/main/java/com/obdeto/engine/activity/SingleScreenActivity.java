package com.obdeto.engine.activity;

import android.util.DisplayMetrics;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/**
 * A one-screen game activity: its camera and engine options come from the orientation, ratio mode
 * and design size that the subclass gives.
 *
 * */
public abstract class SingleScreenActivity extends ObdeToActivity{
	
	/** Ratio mode 2: the camera keeps the desired width and takes its height from the screen's ratio. */
	public static final int RATIO_MODE_FIXED_WIDTH = 2;
	
	@Override
	protected EngineOptions onCreateEngineOptions() {
		final DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		final float longSide = Math.max(dm.widthPixels, dm.heightPixels);
		final float shortSide = Math.min(dm.widthPixels, dm.heightPixels);
		final boolean landscape = getScreenOrientation() == EngineOptions.ScreenOrientation.LANDSCAPE;
		
		final float width = getDesiredWidth();
		float height = getDesiredHeight();
		if(getRatioMode() == RATIO_MODE_FIXED_WIDTH){
			height = landscape ? width * shortSide / longSide : width * longSide / shortSide;
		}
		
		final Camera camera = new Camera(0, 0, width, height);
		return new EngineOptions(true, getScreenOrientation(), new RatioResolutionPolicy(width, height), camera);
	}
	
	protected abstract EngineOptions.ScreenOrientation getScreenOrientation();
	
	protected abstract int getRatioMode();
	
	protected abstract float getDesiredWidth();
	
	protected abstract float getDesiredHeight();
	
}
