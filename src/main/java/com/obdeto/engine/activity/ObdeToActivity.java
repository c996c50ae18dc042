/*
 * Hosts a stack of ObdeToScene objects as children of one root Scene, and treats the last
 * ObdeToScene child as the top scene. The top scene receives key events, touch events and activity
 * results, and it is the one resumed on onResume. startSceneForResult pauses the current top
 * scene, hides it unless the new scene is a DialogScene, and then attaches the new scene.
 * finishScene detaches a scene, passes its result to the scene now on top, then resumes and shows
 * it, or finishes the activity when no ObdeToScene is left. Both methods change the child list
 * while holding the same lock.
 */
package com.obdeto.engine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.ObdeToScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.engine.resources.ResourcesManager;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * 游戏Activity基类，在该Activity下可以有多个scene循环显示来实现游戏
 *
 * */
public abstract class ObdeToActivity extends LayoutGameActivity{
	
	/**
	 * Lock shared by startSceneForResult and finishScene, so that looking up the top scene and
	 * attaching or detaching a child happen as one step.
	 */
	private Object synChildSceneObject = new Object();
	
	/**
	 * 获取当前activity用于显示的最上层scene
	 * */
	private ObdeToScene getLastScene(){
		// Children are scanned from last to first, and any child that is not an ObdeToScene is
		// skipped. For children [A, sprite, B] where A and B are ObdeToScene, the result is B. The
		// result is null when there is no root scene or no ObdeToScene child.
		Scene scene = getScene();
		
		if(scene != null){
			for(int i = scene.getChildCount() - 1 ; i >= 0 ; i--){
				IEntity ie = scene.getChild(i);
				if(ie != null && ie instanceof ObdeToScene){
					return (ObdeToScene) ie;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * 显示版本信息
	 * */
	protected void ToastEngineVersion(){
		Toast.makeText(this, "Engine version is 1.0", Toast.LENGTH_SHORT).show();
	}
	
	public void finishScene(ObdeToScene completedScene){
		// A null scene is ignored.
		if(completedScene != null){
			synchronized(synChildSceneObject){
				getScene().detachChild(completedScene);
				
				
				ObdeToScene os = getLastScene();
				if(os!=null){
					// A result is delivered only when the result code is zero or more, and it is
					// delivered before onResume. After detaching, the new top scene is shown again
					// because startSceneForResult hid it, unless a DialogScene was on top of it.
					if(completedScene.getResultCode() >= 0){
						os.onSceneResult(completedScene.getRequestCode(), completedScene.getResultCode(), completedScene.getResultBundle());
					}
					
					os.onResume();
					os.setVisible(true);
				}else{
					// The activity closes when the last ObdeToScene has been finished.
					finish();	
				}
				
			}
		}
	}
	
	public Camera getCamera(){
		return getEngine().getCamera();
	}
	
	@Override
	public Engine getEngine(){
		return super.getEngine();
	}
	
	@Override
	protected int getLayoutID() {
		// The layout is looked up by its name "main" in the application package at runtime, so
		// getIdentifier returns 0 if no such layout exists.
		return getResources().getIdentifier("main", "layout", getApplication().getPackageName());
	}
	
	@Override
	protected int getRenderSurfaceViewID() {
		return getResources().getIdentifier("game_rendersurfaceview", "id", getApplication().getPackageName());
	}
	
	public Scene getScene(){
		return getEngine().getScene();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The top scene takes the result on its own; the base class sees the result only when no
		// scene is attached.
		ObdeToScene os = getLastScene();
		if(os != null){	
			os.onActivityResult(requestCode, resultCode, data);
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// These run before super.onCreate, so the event dispatcher, the resource manager and the
		// subclass setup are in place before the base class's creation work starts.
		EventDispatcher.init();
		ResourcesManager.init();
		onInit();
		
		super.onCreate(pSavedInstanceState);
		
		this.mEngine.getEngineOptions().getRenderOptions().disableExtensionVertexBufferObjects();
	}
	
	protected abstract EngineOptions onCreateEngineOptions();
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	protected abstract void onInit();
	
	@Deprecated
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The top scene's return value is final; default key handling happens only when no
		// ObdeToScene is attached.
		ObdeToScene os = getLastScene();
		if(os != null){
			return os.onKeyDown(keyCode, event);
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		ObdeToScene os = getLastScene();
		if(os != null){
			return os.onKeyUp(keyCode, event);
		}
		
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public Engine onLoadEngine() {
		final EngineOptions engineOptions = onCreateEngineOptions();
		return new Engine(engineOptions);
	}
	
	@Override
	public void onLoadResources() {
		// Depends on ResourcesManager.init having run in onCreate.
		ResourcesManager.getInstance().getFontResources().loadDefaultFont(this.getTextureManager(), this.getFontManager());
	}
	
	@Override
	public Scene onLoadScene() {
		// The root scene is only a container. A touch goes to the top scene unless that scene
		// reports that it ignores touch, and in that case the default Scene handling runs.
		final Scene mainScene = new Scene(){
			@Override
			public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent){
				ObdeToScene os = getLastScene();
				if(os != null && !os.isIgnoreTouch()){
					return os.onSceneTouchEvent(pSceneTouchEvent);
				}
				return super.onSceneTouchEvent(pSceneTouchEvent);
			}
		};
		
		return mainScene;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		Scene scene = getScene();
		if(scene != null){
			int childCount = scene.getChildCount();
			// Every ObdeToScene child is paused, including scenes below the top that were already
			// paused when a newer scene started.
			for(int i = 0 ; i < childCount ; i++){
				IEntity ie = scene.getChild(i);
				if(ie != null && ie instanceof ObdeToScene){
					((ObdeToScene)ie).onPause();
				}
			}
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Only the top scene runs; those below stay paused until it finishes.
		ObdeToScene os = getLastScene();
		if(os != null){
			os.onResume();
		}
		
	}
	
	public ObdeToScene startScene(ObdeToScene sceneObj){
		// startScene and the overloads below all pass requestCode -1.
		return startScene(sceneObj, null);
	}
	
	/**
	 * @param ObdeToScene sceneObj
	 * any scene you want to start , if it's null , it will do nothing.
	 * @param SceneBundle BundleData
	 * the params need to carry 
	 *
	 * */
	public ObdeToScene startScene(ObdeToScene sceneObj , SceneBundle BundleData){
		return startSceneForResult(sceneObj, BundleData , -1);
	}
	
	public ObdeToScene startSceneForResult(ObdeToScene sceneObj , int requestCode){
		return startSceneForResult(sceneObj, null , requestCode);
	}
	
	public ObdeToScene startSceneForResult(ObdeToScene sceneObj , SceneBundle BundleData , int requestCode){
		ObdeToScene os = null;
		// A null scene returns null and changes nothing.
		if(sceneObj == null){
			os = null;
		}else{
			// The request code is set and init runs before the lock is taken, so the scene is
			// ready before it becomes the top.
			sceneObj.setRequestCode(requestCode);
			sceneObj.init(this, BundleData);
			
			synchronized(synChildSceneObject){
				// 1.得到最上层Scene，暂停它。
				ObdeToScene lastScene = getLastScene();
				if(lastScene != null){
					lastScene.onPause();
					
					// A DialogScene overlays the previous scene, so that scene stays visible but
					// paused.
					if(!(sceneObj instanceof DialogScene)){
						lastScene.setVisible(false);
					}
				}	
				
				// 2.添加新的Scene。
				getScene().attachChild(sceneObj);
			}
			
			os = sceneObj;
		}
		return os;
	}
	
}
