/*
 * Entry activity for the game. On creation it starts payment, texture loading, analytics and
 * update checks. Its load hooks then read textures from two asset descriptors and start the logo
 * scene. The pause and resume callbacks stop and start the engine, the analytics session and the
 * background music together. Destruction releases payment and music before killing the process.
 * The remaining overrides fix a landscape screen at the designed size, scaled by width.
 */
package com.obdeto.goldenminer;

import android.os.Bundle;
import android.util.Log;

import cn.wimipay.sdk.WimiPaySdk;

import com.orange.update.OrangeUpdate;
import com.obdeto.engine.activity.SingleScreenActivity;
import com.obdeto.engine.resources.texture.TextureResources;
import com.obdeto.goldenminer.scene.LogoScene;
import com.obdeto.goldenminer.tool.MusicsManager;
import com.obdeto.goldenminer.tool.PayManager;
import com.obdeto.goldenminer.tool.TextureLoader;
import com.obdeto.goldenminer.util.Constant;
import com.umeng.analytics.MobclickAgent;

import org.anddev.andengine.engine.options.EngineOptions;

/**
 * 程序入口
 * 
 */
public class MainActivity extends SingleScreenActivity
{

	@Override
	protected void onCreate(Bundle pSavedInstanceState)
	{
		super.onCreate(pSavedInstanceState);
		
		//初始化计费
		PayManager.getInstance().init(this);
		//加载图片
		TextureLoader.getInstance().init(this);
		// 友盟统计捕获错误
		MobclickAgent.onError(this);
		// 友盟在线更新
		MobclickAgent.updateOnlineConfig(this);
		// orange自动更新
		OrangeUpdate.update(this);
	
	}
	
	/*
	 * 当session处于暂停状态时调用
	 * 
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
		// Music is only paused when getGame_bgMusic returns a track, so nothing is called before a
		// track exists.
		if (MusicsManager.getGame_bgMusic()!=null)
		MusicsManager.getInstance().bgMusicPause();//暂停音乐
		// Stopped here and started again in onResume, so the engine does not run while the
		// activity is in the background.
		getEngine().stop();
		Log.d("tag", "MainActivity--onPause--");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		getEngine().start();
		MobclickAgent.onResume(this);
		// Uses the same null guard as onPause, so resume plays only a track that already exists.
		if (MusicsManager.getGame_bgMusic()!=null)
			MusicsManager.getInstance().bgMusicPlay();//开始音乐
		Log.d("tag", "MainActivity--onResume--");
	}
	

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	//销毁 支付控制器
		WimiPaySdk.onDestroy();
		//销毁音乐
		MusicsManager.getInstance().bgMusicRelease();
		//销毁进程
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onLoadResources()
	{
		super.onLoadResources();
		// Loads texture definitions from two asset descriptor files into this activity's texture
		// manager.
		TextureResources.loadTexturesFromAssets(this, getTextureManager(), "gfx/game2.xml", "gfx/logo.xml");
	}

	@Override
	public void onLoadComplete()
	{
		// The logo scene is started only after loading completes, so its textures are available.
		startScene(new LogoScene()); //开始加载logo场景
	}

	@Override
	protected EngineOptions.ScreenOrientation getScreenOrientation()
	{
		return EngineOptions.ScreenOrientation.LANDSCAPE;
	}

	@Override
	protected int getRatioMode()
	{
		return RATIO_MODE_FIXED_WIDTH;
	}

	// 设计屏幕尺寸
	@Override
	protected float getDesiredWidth()
	{
		return Constant.DESIRED_WIDTH;

	}

	@Override
	protected float getDesiredHeight()
	{
		return Constant.DESIRED_HEIGHT;
	}

	@Override
	protected void onInit()
	{

	}

}
