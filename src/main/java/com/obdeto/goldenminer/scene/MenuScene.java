/*
 * Builds the main menu: a background group, a logo, an animated start sprite, and music, sound and
 * more-games buttons. One shared click listener tells the buttons apart by identity. The music and
 * sound toggles each flip a local flag, save it through Shared and switch the button tile, where
 * tile 0 means on and tile 1 means off. onCreate builds the view, then loads the saved flags into
 * the tiles, then starts background music.
 */
package com.obdeto.goldenminer.scene;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.goldenminer.entity.MenuBgGroup;
import com.obdeto.goldenminer.entity.button.SelectButton;
import com.obdeto.goldenminer.tool.MusicsManager;
import com.obdeto.goldenminer.util.Shared;

public class MenuScene extends BaseScene {

	/**
	 * These are created in initView; the listener and initSoundMusicState expect them to be set
	 * already.
	 */
	private SelectButton	musicButton, soundButton;
	private ButtonEntity moreGameButton;
	/** 是否有音乐 默认布尔类型为false*/
	private  boolean isMusic;
	/** 是否有音效*/
	private  boolean isSound;
	
	/**
	 * The listener reads the button fields at click time, so it can be built before initView
	 * creates the buttons. Toggling music also pauses or resumes background music at once, while
	 * toggling sound only saves the flag and changes the tile.
	 */
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {
		@Override
		public void onClick(ButtonEntity bt, float pTouchAreaLocalX, float pTouchAreaLocalY) {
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
			} else if (bt == moreGameButton) {
				// Hands the page to whichever app handles ACTION_VIEW for this URI, which leaves
				// the game activity behind it.
				Uri uri = Uri.parse("http://games.example/gamelist");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				getActivity().startActivity(intent);
			}
		}
	};

	
	
	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		// initView must run first, because initSoundMusicState sets tiles on the buttons it
		// creates and would otherwise hit null fields.
		initView();
		initSoundMusicState();
		MusicsManager.getInstance().bgMusicPlay();
	}
	
	// ===========================================================
	// Private methods
	// ===========================================================
	
	private void initSoundMusicState() {
		// Loads both saved flags so later toggles start from the stored state rather than the
		// false default.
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
		MenuBgGroup bgGroup = new MenuBgGroup(0f, 0f, this);
		setBackground(bgGroup);
		PackerSprite menuLogo = new PackerSprite(0f, 0f, "menu_logo");
		menuLogo.setCentrePositionX(getCentreX());
		menuLogo.setTopPositionY(getTopY() + 20);
		attachChild(menuLogo);
		PackerSprite startAni = new PackerSprite(0f, 0f, "start_ani");
		startAni.setCentrePositionX(getCentreX());
		startAni.setTopPositionY(getTopY() + 20);
		attachChild(startAni);
		startAni.animate(300);
		
		
		musicButton = new SelectButton(0f, 0f, "pasuse_button_music");
		// The music button sits 10 px from the right edge and 5 px above the bottom. The sound
		// button is then placed 10 px to its left on the same baseline.
		musicButton.setRightPositionX(getRightX() - 10);
		musicButton.setBottomPositionY(getBottomY() - 5);
		attachChild(musicButton);
		musicButton.setOnClickListener(onClickListener);
		
		soundButton = new SelectButton(0f, 0f, "pasuse_button_sound");
		soundButton.setRightPositionX(musicButton.getLeftX() - 10);
		soundButton.setBottomPositionY(musicButton.getBottomY());
		attachChild(soundButton);
		soundButton.setOnClickListener(onClickListener);
		
		
		// The x of 53 is kept, but the y of 416 is replaced on the next line, which pins the
		// button 5 px above the bottom edge.
		moreGameButton = new ButtonEntity(53, 416, "moregame");
		moreGameButton.setBottomPositionY(getBottomY() - 5);
		attachChild(moreGameButton);
		moreGameButton.setOnClickListener(onClickListener);
		
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back opens LeaveScene. Every key, Back or not, returns true and so is consumed here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startScene(new LeaveScene());
		}
		return true;
	}

}
