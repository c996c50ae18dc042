package com.obdeto.engine.entity.scene;

import android.content.Intent;
import android.view.KeyEvent;

import com.obdeto.engine.activity.ObdeToActivity;
import com.obdeto.engine.entity.scene.tool.SceneBundle;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A game scene: ObdeToActivity starts it on top of the main Scene; the top scene gets the touches
 * and keys.
 *
 * */
public class ObdeToScene extends Scene{
	
	private ObdeToActivity mActivity;
	private boolean mFinished = false;
	private int mRequestCode = -1;
	private int mResultCode = -1;
	private SceneBundle mResultBundle;
	
	public ObdeToScene(){
		setTouchAreaBindingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
	}
	
	/**
	 * Called by the activity when the scene starts: keeps the activity, then builds the scene in onCreate.
	 * */
	public void init(ObdeToActivity pActivity, SceneBundle pBundle){
		mActivity = pActivity;
		onCreate(pBundle);
	}
	
	public void onCreate(SceneBundle pBundle){
	}
	
	public void onPause(){
	}
	
	public void onResume(){
	}
	
	public void onDestroy(){
	}
	
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent){
		return false;
	}
	
	/**
	 * Back finishes the scene by default.
	 * */
	public boolean onKeyUp(int pKeyCode, KeyEvent pEvent){
		if(pKeyCode == KeyEvent.KEYCODE_BACK){
			finish();
			return true;
		}
		return false;
	}
	
	public void onSceneResult(int pRequestCode, int pResultCode, SceneBundle pResultBundle){
	}
	
	public void onActivityResult(int pRequestCode, int pResultCode, Intent pData){
	}
	
	public ObdeToScene startScene(ObdeToScene pScene){
		return mActivity.startScene(pScene);
	}
	
	public ObdeToScene startScene(ObdeToScene pScene, SceneBundle pBundle){
		return mActivity.startScene(pScene, pBundle);
	}
	
	/**
	 * Ends the scene once: the activity removes it and resumes the scene below, then onDestroy runs.
	 * */
	public void finish(){
		synchronized(this){
			if(mFinished){
				return;
			}
			mFinished = true;
		}
		mActivity.finishScene(this);
		onDestroy();
	}
	
	public void setRequestCode(int pRequestCode){
		mRequestCode = pRequestCode;
	}
	
	public int getRequestCode(){
		return mRequestCode;
	}
	
	/**
	 * The result that finish hands to the scene below; a result code below 0 delivers none.
	 * */
	public void setResult(int pResultCode, SceneBundle pResultBundle){
		mResultCode = pResultCode;
		mResultBundle = pResultBundle;
	}
	
	public int getResultCode(){
		return mResultCode;
	}
	
	public SceneBundle getResultBundle(){
		return mResultBundle;
	}
	
	public boolean isIgnoreTouch(){
		return false;
	}
	
	public ObdeToActivity getActivity(){
		return mActivity;
	}
	
	public Engine getEngine(){
		return mActivity.getEngine();
	}
	
	/**
	 * The game registers no touch areas: before each touch the scene registers every touch area of
	 * its tree, so that the top-most one under a down (drawn last, at any depth) gets it first, and
	 * the one that takes it gets the moves and the up that follow.
	 * */
	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent){
		clearTouchAreas();
		registerTouchAreas(this);
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}
	
	/**
	 * In drawing order; invisible areas count, but not what hangs below an invisible entity.
	 * */
	private void registerTouchAreas(IEntity pEntity){
		for(int i = 0 ; i < pEntity.getChildCount() ; i++){
			final IEntity child = pEntity.getChild(i);
			if(child instanceof ITouchArea){
				registerTouchArea((ITouchArea) child);
			}
			if(child.isVisible()){
				registerTouchAreas(child);
			}
		}
	}
	
}
