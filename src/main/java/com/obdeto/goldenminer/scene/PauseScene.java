/*
 * Shows a pause overlay above a running GameScene. It adds a half-transparent black layer, a
 * PauseGroup that is given both this dialog and the game scene, and music and sound toggles in the
 * bottom-right corner. The toggles behave as in the menu: each saves its flag through Shared and
 * uses tile 0 for on and tile 1 for off, and every click first plays the button sound. onResume
 * keeps the game scene's updates switched off while the dialog shows.
 */
package com.obdeto.goldenminer.scene;

import android.util.Log;
import android.view.KeyEvent;

import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.goldenminer.entity.PauseGroup;
import com.obdeto.goldenminer.entity.button.SelectButton;
import com.obdeto.goldenminer.tool.MusicsManager;
import com.obdeto.goldenminer.util.Constant;
import com.obdeto.goldenminer.util.Shared;

import org.anddev.andengine.entity.primitive.Rectangle;

public class PauseScene extends DialogScene {
	/**
	 * Must not be null, because initView passes it to PauseGroup and onResume calls it.
	 */
	private GameScene mGameScene;
	private SelectButton musicButton, soundButton;
	/** 是否有音乐 默认布尔类型为false*/
	private  boolean isMusic;
	/** 是否有音效*/
	private  boolean isSound;
	
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {
		@Override
		public void onClick(ButtonEntity bt, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// The click sound plays before any flag changes, so it plays even on the click that
			// turns sound off.
			MusicsManager.getInstance().playSound(Constant.SOUND_BUTTON);
			 if (bt == musicButton) {
				if (isMusic) {
					isMusic = false;
					Shared.setIsMusic(getActivity(), isMusic);
					musicButton.setCurrentTileIndex(1);
					MusicsManager.getInstance().bgMusicPause();
				} else {
					isMusic = true;
					Shared.setIsMusic(getActivity(), isMusic);
					musicButton.setCurrentTileIndex(0);
					MusicsManager.getInstance().bgMusicPlay();
				}
			} else if (bt == soundButton) {
				if (isSound) {
					isSound = false;
					Shared.setIsSound(getActivity(), isSound);
					soundButton.setCurrentTileIndex(1);
				} else {
					isSound = true;
					Shared.setIsSound(getActivity(), isSound);
					soundButton.setCurrentTileIndex(0);
				}
			}
		}
	};
	
	
	public PauseScene(GameScene gameScene) {
		mGameScene = gameScene;
	}
	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		// Order matters here: initSoundMusicState sets tiles on buttons that initView creates.
		initView();
		initSoundMusicState();
		
	}
	
	// ===========================================================
	// Private methods
	// ===========================================================
	
	private void initSoundMusicState() {
		isSound = Shared.getIsSound(getActivity());
		isMusic = Shared.getIsMusic(getActivity());
		
		if (isSound) {
			soundButton.setCurrentTileIndex(0);
		} else {
			soundButton.setCurrentTileIndex(1);
		}
		
		if (isMusic) {
			musicButton.setCurrentTileIndex(0);
		} else {
			musicButton.setCurrentTileIndex(1);
		}
	}
	
	private void initView() {
		// Covers the area from the origin to the scene's right and bottom edges. Alpha 0.5 darkens
		// the game behind it without hiding it.
		Rectangle rectangle = new Rectangle(0f, 0f, this.getRightX(), this.getBottomY());
		rectangle.setColor(0f, 0f, 0f, 0.5f);
		attachChild(rectangle);
		
		PauseGroup pauseGroup = new PauseGroup(0f, 0f, this, mGameScene);
		pauseGroup.setCentrePosition(getCentreX(), getCentreY());
		attachChild(pauseGroup);
		musicButton = new SelectButton(0f, 0f, "pasuse_button_music");
		musicButton.setRightPositionX(getRightX());
		musicButton.setBottomPositionY(getBottomY());
		attachChild(musicButton);
		musicButton.setOnClickListener(onClickListener);
		
		soundButton = new SelectButton(0f, 0f, "pasuse_button_sound");
		// Stacked above the music button with right edges aligned and a 10 px gap.
		soundButton.setRightPositionX(musicButton.getRightX());
		soundButton.setBottomPositionY(musicButton.getTopY() - 10);
		attachChild(soundButton);
		soundButton.setOnClickListener(onClickListener);
		
	}


	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Consumes every key, Back included, so Back does not leave the pause from here.
		return true;
	}

	
	@Override
	public void onResume() {
		super.onResume();
		Log.d("tag", "PauseScene onResume");
		// Freezes the game scene while paused. The check skips the call when the scene is already
		// ignoring updates.
		if (!mGameScene.isIgnoreUpdate()) {
			mGameScene.setIgnoreUpdate(true);
		}
	}

	

}
