/*
 * Draws a non-negative integer as a horizontal row of digit sprites, one NumUtil per digit, laid
 * out left to right with a fixed gap. The constructor builds the row and attachToEntity hands
 * every digit to a parent entity. update writes each decimal digit into the matching sprite's tile
 * index, and adds one sprite to the row whenever the number needs more digits than it has. Layout
 * uses a per-digit width cached from the first sprite, so every digit is spaced as if it were that
 * wide.
 */
package com.obdeto.goldenminer.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.IEntity;

public class NumSprite {

	/**
	 * Element 0 is the leftmost, most significant digit; the list size is kept equal to mDigit.
	 */
	private List<NumUtil> mNumUtilList;

	/**
	 * Kept so that digits appended later by update join the same parent; it is null while
	 * detached.
	 */
	private IEntity mParent;

	private String mPackerTiledTextureRegionIndexStr;

	private int mDigit;

	private float mGap;

	private float perWidth;

	private float mWidth;

	public NumSprite(float x, float y, float gap, String packerTiledTextureRegionIndexStr) {
		this(x, y, 1, gap, packerTiledTextureRegionIndexStr);
	}

	public NumSprite(float x, float y, int digit, float gap, String packerTiledTextureRegionIndexStr) {
		this.mPackerTiledTextureRegionIndexStr = packerTiledTextureRegionIndexStr;
		this.mDigit = digit;
		this.mGap = gap;
		init(x, y, digit, gap, packerTiledTextureRegionIndexStr);
	}

	/**
	 * digit must be at least 1, since perWidth is read from element 0 and an empty list throws.
	 * For i = 0 the offset is zero, so the still-unset perWidth does no harm; later sprites use
	 * the first sprite's width.
	 */
	private void init(float x, float y, int digit, float gap, String packerTiledTextureRegionIndexStr) {
		this.mNumUtilList = new ArrayList<NumUtil>();
		for (int i = 0; i < digit; i++) {
			NumUtil numUtil = new NumUtil(x + i * (this.perWidth + gap), y,
					packerTiledTextureRegionIndexStr);
			mNumUtilList.add(numUtil);
			this.perWidth = this.getPerWidth();
		}
		this.perWidth = this.getPerWidth();
		// Example: 3 digits each 20 wide with gap 2 give 3 * 20 + 2 * 2 = 64.
		this.mWidth = this.perWidth * digit + (digit - 1) * gap;
	}

	public void attachToEntity(IEntity parent) {
		this.mParent = parent;
		for (int i = 0; i < this.mNumUtilList.size(); i++) {
			this.mNumUtilList.get(i).attachToEntity(this.mParent);
		}
	}

	public void detachFromEntity(IEntity parent) {
		this.mParent = null;
		for (int i = 0; i < this.mNumUtilList.size(); i++) {
			this.mNumUtilList.get(i).detachFromEntity(parent);
		}
	}

	public float getGap() {
		return this.mGap;
	}

	public float getHeight() {
		return this.mNumUtilList.get(0).getHeight();
	}

	public float getPerWidth() {
		return this.mNumUtilList.get(0).getWidth();
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getX() {
		return this.mNumUtilList.get(0).getX();
	}

	public float getY() {
		return this.mNumUtilList.get(0).getY();
	}

	public void setGap(float gap) {
		this.mGap = gap;
		this.mWidth = this.perWidth * this.mDigit + this.mGap * (this.mDigit - 1);
		setPosition(this.getX(), this.getY());
	}

	public void setPosition(float x, float y) {
		for (int i = 0; i < this.mNumUtilList.size(); i++) {
			this.mNumUtilList.get(i).setPosition(x + i * (this.mGap + this.perWidth), y);
		}
	}

	public void setVisible(boolean visible) {
		for (int i = 0; i < this.mNumUtilList.size(); i++) {
			this.mNumUtilList.get(i).setVisible(visible);
		}
	}

	/**
	 * Digit i counted from the right is (num / 10^i) % 10 and goes to element size-1-i. So 305 on
	 * three sprites shows 3, 0, 5, and 7 shows 0, 0, 7.
	 */
	public void update(int num) {
		long lastms = System.currentTimeMillis();
		// Example: with one sprite and num 12, 12 >= 10, so a sprite is added at lastX + gap +
		// perWidth and gets digits 1 and 2. mDigit then becomes 2, and the recursive call takes
		// the else branch because 12 < 100.
		if (num >= power10(this.mDigit)) {
			// Number no longer fits: append one more digit sprite to the right
			float x = this.mNumUtilList.get(this.mNumUtilList.size() - 1).getX() + this.mGap + this.perWidth;
			float y = this.mNumUtilList.get(0).getY();
			NumUtil numUtil = new NumUtil(x, y, this.mPackerTiledTextureRegionIndexStr);
			if (mParent != null) {
				numUtil.attachToEntity(this.mParent);
			}
			this.mNumUtilList.add(numUtil);
			for (int i = 0; i < this.mNumUtilList.size(); i++) {
				int j = (num / (power10(i) != 0 ? power10(i) : 1)) % 10;
				this.mNumUtilList.get(this.mNumUtilList.size() - 1 - i).update(j);
			}
			this.mDigit = this.mDigit + 1;
			update(num);
			this.mWidth = this.perWidth * this.mDigit + this.mGap * (this.mDigit - 1);
		} else {
			for (int i = 0; i < this.mNumUtilList.size(); i++) {
				int j = (num / (power10(i) != 0 ? power10(i) : 1)) % 10;
				this.mNumUtilList.get(this.mNumUtilList.size() - 1 - i).update(j);
			}
		}
		Log.w("tag", "更新数字所用的毫秒：" + (System.currentTimeMillis() - lastms));
	}

	/**
	 * Multiplies 1 by ten exp times, so an exp of 0 returns 1.
	 */
	private int power10(int exp) {
		int s = 1;
		for (int i = 0; i < exp; i++) {
			s *= 10;
		}
		return s;
	}

}
