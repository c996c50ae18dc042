/*
 * Loads every listed sound and the background music in one pass, then publishes them together;
 * after that, playSound, the music controls and the repeating reel timer use them. Until loading
 * finishes the pool is null and each call does nothing.
 */
package com.obdeto.goldenminer.tool;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.obdeto.goldenminer.scene.GameScene;
import com.obdeto.goldenminer.util.Constant;
import com.obdeto.goldenminer.util.Shared;

import java.io.IOException;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

/**
 * Sounds "sfx/<id>.wav" for each id played, looping music "music/bg.wav". Called from the update
 * thread, LogoScene's loader thread and plain threads, so the state is read and written under the
 * instance's lock. The settings are read at each call.
 */
public class MusicsManager {

	/**
	 * Each id both names its asset file and indexes soundIds, so each must stay below 32.
	 */
	private static final int[] SOUND_IDS = { Constant.SOUND_BOMB, Constant.SOUND_BUTTON, Constant.SOUND_BUY,
			Constant.SOUND_EXPLODE, Constant.SOUND_SHOOT, Constant.SOUND_GETDIAMOND, Constant.SOUND_GETITEM,
			Constant.SOUND_GETMINE, Constant.SOUND_GETROCK, Constant.SOUND_GETSOMETINGBAD,
			Constant.SOUND_TIME, Constant.SOUND_LOSE, Constant.SOUND_WIN, Constant.SOUND_MENU_SELECT,
			Constant.SOUND_COMFIRM, Constant.SOUND_BIKE_ENGINE, Constant.SOUND_FIREWORKS,
			Constant.SOUND_MAN_ANGER, Constant.SOUND_MAN_GAMEOVE, Constant.SOUND_MAN_GAMEWIN,
			Constant.SOUND_MAN_LAUGH, Constant.SOUND_SELECT, Constant.SOUND_MOUSE_CAUGHT,
			Constant.SOUND_SCORE_ROLLING, Constant.SOUND_SWING };

	private static MusicsManager manager;
	/**
	 * Static and volatile so getGame_bgMusic, which takes no lock, sees the latest player or null.
	 */
	private static volatile MediaPlayer game_bgMusic;
	private Context mContext;
	private SoundPool mSoundPool;
	private int[] soundIds = new int[32];
	private TimerHandler swingTimer;

	public static synchronized MusicsManager getInstance() {
		if (manager == null) {
			manager = new MusicsManager();
		}
		return manager;
	}

	public static MediaPlayer getGame_bgMusic() {
		return game_bgMusic;
	}

	public void loadSoundRes(Context pContext) {
		// At most eight sounds play at once; loading happens in locals, outside the lock, so
		// playing calls aren't blocked meanwhile.
		SoundPool soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		int[] ids = new int[32];
		MediaPlayer music = new MediaPlayer();
		try {
			for (int id : SOUND_IDS) {
				AssetFileDescriptor afd = pContext.getAssets().openFd("sfx/" + id + ".wav");
				ids[id] = soundPool.load(afd, 1);
				afd.close();
			}
			AssetFileDescriptor afd = pContext.getAssets().openFd("music/bg.wav");
			music.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			music.setLooping(true);
			music.prepare();
		} catch (IOException e) {
			e.printStackTrace();
			music = null;
		}
		// Published together so a caller never sees a new pool with old ids.
		synchronized (this) {
			mContext = pContext;
			mSoundPool = soundPool;
			soundIds = ids;
			game_bgMusic = music;
		}
	}

	public synchronized void playSound(int id) {
		// Testing the pool first also keeps Shared from being asked with a null context, as both
		// are set in one step.
		if (mSoundPool != null && Shared.getIsSound(mContext)) {
			// Full volume both sides, priority 0, no loop, normal rate.
			mSoundPool.play(soundIds[id], 1, 1, 0, 0, 1);
		}
	}

	public synchronized void bgMusicPlay() {
		if (game_bgMusic != null && Shared.getIsMusic(mContext) && !game_bgMusic.isPlaying()) {
			game_bgMusic.start();
		}
	}

	public synchronized void bgMusicPause() {
		if (game_bgMusic != null && game_bgMusic.isPlaying()) {
			game_bgMusic.pause();
		}
	}

	public synchronized void bgMusicRelease() {
		if (game_bgMusic != null) {
			game_bgMusic.release();
			// After release, play does nothing until loadSoundRes builds a new player.
			game_bgMusic = null;
		}
	}

	/**
	 * Plays the reel sound now and every interval seconds until swingPause; -1 means the
	 * reference interval.
	 */
	public synchronized void swingPlay(GameScene scene, float interval) {
		// Stopping any running timer first leaves at most one reel timer.
		swingPause(scene);
		swingTimer = new TimerHandler(interval == -1 ? Constant.SWING_SOUND_TIME_REFERENCE : interval, true,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						playSound(Constant.SOUND_SWING);
					}
				});
		scene.registerUpdateHandler(swingTimer);
		// The first sound plays at once; the timer gives the repeats.
		playSound(Constant.SOUND_SWING);
	}

	public synchronized void swingPause(GameScene scene) {
		if (swingTimer != null) {
			scene.unregisterUpdateHandler(swingTimer);
			swingTimer = null;
		}
	}

}
