/*
 * Abstract base for moving animals. It holds shared tables for the random left and right turn
 * bounds, the speeds and the animation frame durations. Subclasses supply move and remove, and the
 * four mineral getters here return 0.
 */
package com.obdeto.goldenminer.entity.mineral;

public abstract class AnimalSprite extends BaseMineralSprite {

	public AnimalSprite(float pX, float pY, String pTextureRegionName) {
		super(pX, pY, pTextureRegionName);
	}

	/**
	 * x座标的最小值
	 */

	public static  final float[] lefts = { 0, 50, 100, 200, 300 };
	
	/**
	 * 右边界x座标
	 */
	public static final float[] rights = { 800, 750, 700, 600, 500 };
	
	/**
	 * speeds and animateDurations are read with one shared index, so index 0 pairs speed 30 with
	 * 180 ms frames. The two arrays must stay the same length.
	 */
	public static final  float[] speeds = { 30, 20, 15, 10 };
	public static final long[] animateDurations = { 180, 220, 280, 350 };
	public abstract void move();
	public abstract void remove();
	private boolean isLeft;

	public boolean isLeft() {
		return isLeft;
	}

	@Override
	public float getSpeedNormal() {
		return 0;
	}

	@Override
	public int getCatchStateIndex() {
		return 0;
	}

	@Override
	public int getSoundIndex() {
		return 0;
	}
	@Override
	public int getScore() {
		return 0;
	}






}
