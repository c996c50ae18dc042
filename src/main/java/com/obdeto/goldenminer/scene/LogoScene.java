/*
 * Shows a splash screen while the game's textures and sounds load on a background thread, then
 * fades to the menu. onCreate builds a white cover with a logo and caption, starts the loader
 * thread and, on a first run, grants starter items. The thread loads thirteen texture sets,
 * pausing 100 ms after each, then loads the sounds and posts setFadeOut through a Handler. The
 * TextureLoader load and an update check run after the fade has been posted.
 */
package com.obdeto.goldenminer.scene;

import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.resources.texture.TextureResources;
import com.obdeto.goldenminer.tool.MusicsManager;
import com.obdeto.goldenminer.tool.TextureLoader;
import com.obdeto.goldenminer.tool.UpdateManager;
import com.obdeto.goldenminer.util.Shared;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.FadeInModifier;
import org.anddev.andengine.entity.modifier.FadeOutModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.util.modifier.IModifier;

public class LogoScene extends BaseScene {

	private PackerSprite logoSprite;
	private PackerSprite wordSprite;
	private Rectangle mRectangle; 
	private Handler mHandler;

	private void initView(){
		// An opaque white rectangle from the origin to the scene's right and bottom edges,
		// attached first so it is drawn under the logo and caption.
		mRectangle = new Rectangle(0, 0, getRightX(), getBottomY());
		mRectangle.setColor(1f, 1f, 1f,1);
		attachChild(mRectangle);
		// Standard alpha blending, so lowering the rectangle's alpha during the fade-out lets what
		// lies beneath show through.
		mRectangle.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		logoSprite = new PackerSprite(0, 0, "menu_logo");
		logoSprite.setCentrePosition(getCentreX(), getCentreY()-60);
		logoSprite.animate(100);
		attachChild(logoSprite);

		wordSprite = new PackerSprite(0, 0, "orange_word");
		wordSprite.setCentrePositionX(getCentreX());
		// The caption is centred 20 units below the logo, which itself sits 60 units above the
		// scene centre.
		wordSprite.setTopPositionY(logoSprite.getBottomY()+20);
		attachChild(wordSprite);
	}
	
	/**
	 * 加载资源,并启动更新
	 */
	private void loadRes(){
		// Start time for the elapsed-time log written once all loading is done.
		final long oldTime = System.currentTimeMillis();
		// Loading runs off the calling thread. Each set is followed by a 100 ms sleep, and an
		// interrupt only prints a trace before the next set loads.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				TextureResources.loadTexturesFromAssets(getActivity(), getActivity().getTextureManager(), "gfx/levelBg.xml");
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				TextureResources.loadTexturesFromAssets(getActivity(), getActivity().getTextureManager(), "gfx/menu_bg.xml");
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				TextureResources.loadTexturesFromAssets(getActivity(), getActivity().getTextureManager(), "gfx/overBg.xml");
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				TextureResources.loadTexturesFromAssets(getActivity(), getActivity().getTextureManager(), "gfx/shop_bg.xml");
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				TextureResources.loadTexturesFromAssets(getActivity(), getActivity().getTextureManager(), "gfx/theme1.xml");
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				TextureResources.loadTexturesFromAssets(getActivity(), getActivity().getTextureManager(), "gfx/theme2.xml");
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				TextureResources.loadTexturesFromAssets(getActivity(), getActivity().getTextureManager(), "gfx/theme3.xml");
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				TextureResources.loadTexturesFromAssets(getActivity(), getActivity().getTextureManager(), "gfx/theme4.xml");
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				TextureResources.loadTexturesFromAssets(getActivity(), getActivity().getTextureManager(), "gfx/theme5.xml");
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				TextureResources.loadTexturesFromAssets(getActivity(), getActivity().getTextureManager(), "gfx/level.xml");
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				TextureResources.loadTexturesFromAssets(getActivity(), getActivity().getTextureManager(), "gfx/game1.xml");
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				TextureResources.loadTexturesFromAssets(getActivity(), getActivity().getTextureManager(), "gfx/game3.xml");
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				TextureResources.loadTexturesFromAssets(getActivity(), getActivity().getTextureManager(), "gfx/level2.xml");
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				// Sounds load only after all thirteen texture sets.
				MusicsManager.getInstance().loadSoundRes(getActivity());
				
				// setFadeOut is not called from this loader thread; it is posted to mHandler,
				// which runs it on the thread that created the handler in onCreate.
				mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						setFadeOut();
					}
				});
				
				// This runs after the fade is posted, so it may still be loading while the
				// two-second fade plays and the menu starts.
				TextureLoader.getInstance().loadRes();
				long decTime = System.currentTimeMillis()-oldTime;
				Log.d("tag", "decTime2:"+decTime);
				// The update check is built and started on the UI thread once the loader has
				// finished.
				getActivity().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						UpdateManager manager = new UpdateManager(getActivity());
						manager.checkUpdate(false, true);
					}
				});		
			}
		}).start();
	}
	
	/**
	 * One-second fade-in of the logo and caption; the cover rectangle is not included.
	 */
	private void setFadeIn(){
		wordSprite.registerEntityModifier(new FadeInModifier(1));
		logoSprite.registerEntityModifier(new FadeInModifier(1));
	}
	
	public void setFadeOut(){
		// A two-second fade on all three entities, one modifier each. When the cover's fade
		// finishes, the menu starts and this scene ends.
		FadeOutModifier fadeOutModifier = new FadeOutModifier(2, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				startScene(new MenuScene());
				finish();		
				Log.d("tag", "LogoScene.this.finish()");
			}
		});
		// Only one of the three modifiers carries the listener, so startScene and finish are each
		// called once.
		mRectangle.registerEntityModifier(fadeOutModifier);
		wordSprite.registerEntityModifier(new FadeOutModifier(2));
		logoSprite.registerEntityModifier(new FadeOutModifier(2));
	}

	@Override
	public void onCreate(SceneBundle pData) {
		super.onCreate(pData);
		// The handler must exist before loadRes starts the thread that posts to it.
		mHandler = new Handler();
		initView();
		loadRes();
		// 首次启动赠送道具
		if(!Shared.getIsFirst(getActivity())){
			Shared.setPropNum(getActivity(), "propIndex1", 5);
			Shared.setPropNum(getActivity(), "propIndex5", 5);
			Shared.setIsFirst(getActivity(), true);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Every key release is consumed and ignored, so the back key does nothing during the
		// splash.
		return true;
	}

}
