/*
 * Fires four firework sprites that are attached directly to the game scene and hidden at
 * construction. Each firing, in setAnimation, shows the sprite, plays the fireworks sound and runs
 * its frames once; when the animation ends, the sprite is hidden and reset to frame 0. playCracker
 * fires all four on a new thread in the order red left, yellow right, yellow left, red right.
 * onTimePassed drives a separate three-step sequence from a repeating timer that speeds up at each
 * step.
 */
package com.obdeto.goldenminer.entity.game;

import android.util.Log;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.goldenminer.scene.GameScene;
import com.obdeto.goldenminer.tool.MusicsManager;
import com.obdeto.goldenminer.util.Constant;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class CrackerSprite implements ITimerCallback {
	private PackerSprite crackerYellowLeft;
	private PackerSprite crackerYellowRight;
	private PackerSprite crackerRedLeft;
	private PackerSprite crackerRedRight;

	private GameScene mGameScene;
	private TimerHandler mTimerHandler;
	/**
	 * Counts timer ticks for onTimePassed; it is only ever incremented, so ticks after the third
	 * do nothing.
	 */
	private int count;

	public CrackerSprite(GameScene mGameScene) {
		this.mGameScene = mGameScene;
		initView();
		setCrackerVisible(false);
	}

	private void initTimerHandler() {
		// Repeating timer that starts at 0.5 s per tick and calls onTimePassed on this object.
		mTimerHandler = new TimerHandler(0.5f, true, this);
	}

	private void initView() {
		crackerYellowLeft = new PackerSprite(29, 34, "cracker");
		mGameScene.attachChild(crackerYellowLeft);
		crackerYellowRight = new PackerSprite(518, 152, "cracker");
		mGameScene.attachChild(crackerYellowRight);

		crackerRedLeft = new PackerSprite(160, 223, "cracker_red");
		mGameScene.attachChild(crackerRedLeft);
		crackerRedRight = new PackerSprite(361, 0, "cracker_red");
		mGameScene.attachChild(crackerRedRight);
	}

	/**
	 * frameLength is the time each frame is shown, in milliseconds; false means the animation
	 * plays once instead of looping.
	 */
	private void setAnimation(final PackerSprite mSprite, long frameLength) {
		mSprite.setVisible(true);
		// The fireworks sound plays each time a cracker fires.
		MusicsManager.getInstance().playSound(Constant.SOUND_FIREWORKS);
		mSprite.animate(frameLength, false, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				mSprite.setVisible(false);
				// Resetting to the first tile leaves the sprite ready for its next firing.
				mSprite.setCurrentTileIndex(0);
			}

		});
	}

	private void setCrackerVisible(boolean visible) {
		crackerYellowLeft.setVisible(visible);
		crackerYellowRight.setVisible(visible);
		crackerRedLeft.setVisible(visible);
		crackerRedRight.setVisible(visible);
	}

	@Override
	public void onTimePassed(TimerHandler pTimerHandler) {
		Log.d("tag", "onTimePassed Thread: " + Thread.currentThread().getName());
		// Trace: the first tick (after 0.5 s) fires yellow right and sets 0.3 s, the second fires
		// yellow left and sets 0.1 s, and the third fires red right and removes the timer from the
		// scene.
		count++;
		if (count == 1) {
			setAnimation(crackerYellowRight, 80);
			mTimerHandler.setTimerSeconds(0.3f);
		} else if (count == 2) {
			setAnimation(crackerYellowLeft, 100);
			mTimerHandler.setTimerSeconds(0.1f);
		} else if (count == 3) {
			setAnimation(crackerRedRight, 100);
			mGameScene.unregisterUpdateHandler(mTimerHandler);
		}

	}

	public void playCracker() {

		// The sleeps run on a separate thread so they do not block the caller; the gaps are 500,
		// 300 and 60 ms between firings, and the thread ends 100 ms after the last one. An
		// interrupted sleep is only printed, and the next firing follows at once.
		new Thread(new Runnable() {

			@Override
			public void run() {

				setAnimation(crackerRedLeft, 80);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				setAnimation(crackerYellowRight, 100);
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				setAnimation(crackerYellowLeft, 90);
				try {
					Thread.sleep(60);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				setAnimation(crackerRedRight, 80);
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		}).start();

	}

}
