/*
 * Screen shown after the last level of a map: it sets a full background and places a title image
 * centred 30 units below the top. Any key release or touch release opens LevelScene and finishes
 * this scene.
 */
package com.obdeto.goldenminer.scene;

import android.view.KeyEvent;

import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.input.touch.TouchEvent;

public class FinishScene extends BaseScene {
	private void initView() {
		// 设置通关界面背景图片
		PackerSprite mainBgSprite = new PackerSprite(0, 0, "finish_bg");
		setBackground(mainBgSprite);
		PackerSprite finishWordSprite = new PackerSprite(0, 0, "finish_word");
		finishWordSprite.setCentrePositionX(getCentreX());
		finishWordSprite.setTopPositionY(getTopY() + 30);
		attachChild(finishWordSprite);
	}

	@Override
	public void onCreate(SceneBundle sceneBundle) {
		super.onCreate(sceneBundle);
		initView();
	}

	@Override
	public boolean onKeyUp(int pKeyCode, KeyEvent pEvent) {
		// Every key is handled this way, not only back.
		startScene(new LevelScene());
		finish();
		return super.onKeyUp(pKeyCode, pEvent);
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		// Only the release of a touch navigates, so one tap opens LevelScene once instead of on
		// both down and up.
		if (pSceneTouchEvent.isActionUp()) {
			startScene(new LevelScene());
			finish();
		}
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}
}
