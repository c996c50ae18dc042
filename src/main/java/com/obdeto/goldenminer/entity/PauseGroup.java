/*
 * Builds the pause menu's three stacked buttons and turns their clicks into scene changes. The
 * constructor stores the pause and game scenes, lays out the buttons with their label sprites, and
 * then attaches one shared listener to all three. Continue closes only the pause scene. Level and
 * menu start the new scene, then finish both the game scene and the pause scene, so neither
 * remains under the new one.
 */
package com.obdeto.goldenminer.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.goldenminer.scene.GameScene;
import com.obdeto.goldenminer.scene.LevelScene;
import com.obdeto.goldenminer.scene.MenuScene;
import com.obdeto.goldenminer.scene.PauseScene;
import com.obdeto.goldenminer.tool.MusicsManager;
import com.obdeto.goldenminer.util.Constant;

/**
 * 暂停场景 组对象
 */
public class PauseGroup extends ViewGroupEntity
{

	/**
	 * Kept so the level and menu choices can end the running game as well as the pause overlay.
	 */
	private GameScene mGameScene;
	/**
	 * One listener serves all three buttons and picks the action by comparing the clicked button's
	 * identity; every click plays the button sound first.
	 */
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener()
	{
		@Override
		public void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX,
				float pTouchAreaLocalY)
		{
			MusicsManager.getInstance().playSound(Constant.SOUND_BUTTON);
			if (pButtonEntity == continueButton)
			{
				mPauseScene.finish();
			}
			else if (pButtonEntity == levelButton)
			{
				// The new scene is started from the pause scene before either current scene is
				// finished.
				mPauseScene.startScene(new LevelScene());
				mGameScene.finish();
				mPauseScene.finish();
			}
			else if (pButtonEntity == menuButton)
			{
				mPauseScene.startScene(new MenuScene());
				mGameScene.finish();
				mPauseScene.finish();
			}
		}
	};
	private PauseScene mPauseScene;
	
	private ButtonEntity continueButton;
	private ButtonEntity levelButton;
	private ButtonEntity menuButton;

	public PauseGroup(float pX, float pY, PauseScene pPauseScene,
			GameScene pGameScene)
	{
		super(pX, pY);
		mPauseScene = pPauseScene;
		mGameScene = pGameScene;
		// initView must run before initEvent, because initEvent dereferences the buttons that
		// initView creates; in the reverse order it would throw a NullPointerException.
		initView();
		initEvent();
	}

	private void initEvent()
	{
		continueButton.setOnClickListener(onClickListener);
		levelButton.setOnClickListener(onClickListener);
		menuButton.setOnClickListener(onClickListener);
	}

	private void initView()
	{
		continueButton = new ButtonEntity(0.0F, 0.0F, "pause_button_bg");
		attachChild(continueButton);
		attachChild(new PackerSprite(18.0F, 18.0F, "pause_words_continue"));
		
		// Each button sits 30 units below the bottom of the one above it. Its label is placed 18
		// units in from the button's top-left corner, so the first label lands at (18, 18).
		levelButton = new ButtonEntity(0.0F,
				continueButton.getBottomY() + 30.0F, "pause_button_bg");
		attachChild(levelButton);
		attachChild(new PackerSprite(18.0F, levelButton.getTopY() + 18.0F, "pause_words_level"));
		
		menuButton = new ButtonEntity(0.0F, levelButton.getBottomY() + 30.0F,
				"pause_button_bg");
		attachChild(menuButton);
		attachChild(new PackerSprite(18.0F, menuButton.getTopY() + 18.0F,
				"pause_words_menu"));
	}
}
