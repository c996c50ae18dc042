/*
 * Switches the miner sprite between mood and action poses by tile range. Every state first stops
 * any running animation, so a new state always replaces the old one. Angry and happy play a fixed
 * loop count and then fall back to normalState. The others either loop forever or show a single
 * still tile.
 */
package com.obdeto.goldenminer.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.Arrays;

import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class MinerSprite extends PackerSprite {

	public MinerSprite(final float pX, final float pY, final String texture) {
		super(pX, pY, texture);
	}

	/**
	 * 生气状态
	 */
	public void angryState() {
		if (isAnimationRunning())
			stopAnimation();
		// Duration arrays hold one entry per tile in the range. Tiles 6 to 7 need 2 entries.
		final long[] frameDuration = new long[2];
		Arrays.fill(frameDuration, 150); 
		animate(frameDuration, 6, 7, 2, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationEnd(final AnimatedSprite pAnimatedSprite) {
				normalState();
			}

		});

	}

	/**
	 * 伤心哭泣状态
	 */
	public void cryState() {
		if (isAnimationRunning())
			stopAnimation();
		final long[] frameDuration = new long[4];
		Arrays.fill(frameDuration, 350);
		animate(frameDuration, 10, 13, true);
	}

	/**
	 * 开心状态
	 */
	public void happyState() {
		if (isAnimationRunning())
			stopAnimation();
		final long[] frameDuration = new long[2];
		Arrays.fill(frameDuration, 150); 
		// Tiles 4 to 5 at 150 ms each with a loop count of 4. When the animation ends, the
		// listener restores tile 0.
		animate(frameDuration, 4, 5, 4, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationEnd(final AnimatedSprite pAnimatedSprite) {
				normalState();
			}

		});

	}

	/**
	 * 正常状态
	 */
	public void normalState() {
		if (isAnimationRunning())
			stopAnimation();
		setCurrentTileIndex(0);
	}

	/**
	 * 倒回时状态
	 */
	public void rewindState() {
		if (isAnimationRunning())
			stopAnimation();
		final long[] frameDuration = new long[2];
		Arrays.fill(frameDuration, 350); 
		animate(frameDuration, 0, 1, true);
	}

	/**
	 * 发射状态
	 */
	public void shootState() {
		if (isAnimationRunning())
			stopAnimation();
		setCurrentTileIndex(1);
	}

	/**
	 * 费力状态
	 */
	public void strenuousState() {
		if (isAnimationRunning())
			stopAnimation();
		final long[] frameDuration = new long[2];
		// Alternates tiles 2 and 3 at 400 ms each, the slowest frame rate of all the states.
		Arrays.fill(frameDuration, 400); 
		animate(frameDuration, 2, 3, true);
	}

	/**
	 * 胜利状态
	 */
	public void winState() {
		if (isAnimationRunning())
			stopAnimation();
		final long[] frameDuration = new long[2];
		Arrays.fill(frameDuration, 350); 
		animate(frameDuration, 8, 9, true);
	}
}
