// Stand-in for AndEngine GLES1 (org.anddev.andengine), written for this project from its callers; no GL, no drawing.
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Plays tiles first..last, one duration (ms) each, in the updates after animate(): a loop count of N
 * plays N + 1 passes, -1 (or loop true) for ever. A finite animation ends on its last tile, stops
 * and calls its listener once; stopAnimation() stops where it is, without the listener.
 */
public class AnimatedSprite extends TiledSprite {
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private int mLoopCount;
	private IAnimationListener mAnimationListener;
	private float mAnimationMillis;
	private volatile boolean mAnimationRunning;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	public AnimatedSprite animate(long pFrameDurationEach) {
		return animate(pFrameDurationEach, true, null);
	}

	public AnimatedSprite animate(long pFrameDurationEach, boolean pLoop, IAnimationListener pAnimationListener) {
		final long[] frameDurations = new long[getTextureRegion().getTileCount()];
		Arrays.fill(frameDurations, pFrameDurationEach);
		return animate(frameDurations, pLoop, pAnimationListener);
	}

	public AnimatedSprite animate(long[] pFrameDurations, boolean pLoop, IAnimationListener pAnimationListener) {
		return animate(pFrameDurations, 0, pFrameDurations.length - 1, pLoop ? -1 : 0, pAnimationListener);
	}

	public AnimatedSprite animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
		return animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop ? -1 : 0, null);
	}

	public AnimatedSprite animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, int pLoopCount) {
		return animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoopCount, null);
	}

	/** Tiles pFirstTileIndex to pLastTileIndex, one entry of pFrameDurations each. */
	public AnimatedSprite animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, int pLoopCount,
			IAnimationListener pAnimationListener) {
		mAnimationRunning = false;
		mFrameDurations = Arrays.copyOf(pFrameDurations, pLastTileIndex - pFirstTileIndex + 1);
		mFirstTileIndex = pFirstTileIndex;
		mLoopCount = pLoopCount;
		mAnimationListener = pAnimationListener;
		mAnimationMillis = 0;
		mAnimationRunning = true;
		return this;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		final long[] frameDurations = mFrameDurations;
		long passMillis = 0;
		for (long duration : frameDurations) {
			passMillis += duration;
		}
		mAnimationMillis += pSecondsElapsed * 1000;
		if (mLoopCount >= 0 && mAnimationMillis >= passMillis * (mLoopCount + 1f)) {
			mAnimationRunning = false;
			setCurrentTileIndex(mFirstTileIndex + frameDurations.length - 1);
			if (mAnimationListener != null) {
				mAnimationListener.onAnimationEnd(this);
			}
			return;
		}
		float millis = passMillis > 0 ? mAnimationMillis % passMillis : 0;
		int frame = 0;
		while (frame < frameDurations.length - 1 && millis >= frameDurations[frame]) {
			millis -= frameDurations[frame++];
		}
		setCurrentTileIndex(mFirstTileIndex + frame);
	}

	public static interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}
}
