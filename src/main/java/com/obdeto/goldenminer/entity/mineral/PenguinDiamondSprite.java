/*
 * Paces a sprite back and forth along X between random turn points. It swaps between itself and a
 * hidden opposite-facing PackageSprite so that the visible texture matches the heading. The
 * constructor attaches the companion to the group, move() starts the motion, and onManagedUpdate
 * turns and swaps at the bounds and logs each turn. remove() detaches the companion. It reuses the
 * mouse catch sound.
 */
package com.obdeto.goldenminer.entity.mineral;

import android.util.Log;

import com.obdeto.goldenminer.entity.MineralGroup_new;
import com.obdeto.goldenminer.util.Constant;

import java.util.Random;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;

public class PenguinDiamondSprite extends AnimalSprite {
	public PhysicsHandler mPhysicsHandler;
	/**
	 * Exactly one of animalRight and animalLeft is set, by the constructor's branch, and which one
	 * it is decides the branch onManagedUpdate follows.
	 */
	private PackageSprite animalRight;
	private PackageSprite animalLeft;
	/**
	 * True with positive X velocity and catchStateIndex 32; false with negative velocity and 33.
	 * Every turn flips all three together.
	 */
	private boolean isLeft;
	private MineralGroup_new mineralGroup_new;
	/**
	 * Random turn points from the inherited arrays. After a turn to negative velocity a new left
	 * is drawn, and after a turn to positive velocity a new right.
	 */
	float right = rights[new Random().nextInt(rights.length)];
	float left = lefts[new Random().nextInt(lefts.length)];
	public PenguinDiamondSprite(float x, float y, String texturename,
			MineralGroup_new mineralGroup_new) {
		super(x, y, texturename);
		this.mineralGroup_new = mineralGroup_new;
		this.mPhysicsHandler = new PhysicsHandler(this);
		// Score 5 * 100 + 5 = 505; speed 90.
		score = 5 * 100 + 5;
		speedNormal = Constant.ROD_SPEED_REFERENCE * Constant.PERCENT_SPEED_SMALL;
		catchStateIndex = 32;
		soundIndex = Constant.SOUND_MOUSE_CAUGHT;
		
		// Starting with the left texture means the companion is the right-facing one and the first
		// move is toward positive X.
		if (texturename == "penguin_zuan_left") {
			catchStateIndex = 32;
			animalRight = new PackageSprite(0, 0, "penguin_zuan_right");
			animalRight.setVisible(false);
			mineralGroup_new.attachChild(animalRight);
			isLeft = true;
		} else {
			catchStateIndex = 33;
			animalLeft = new PackageSprite(0, 0, "penguin_zuan_left");
			animalLeft.setVisible(false);
			mineralGroup_new.attachChild(animalLeft);
			isLeft = false;
		}
	}

	@Override
	public int getCatchStateIndex() {
		return catchStateIndex;
	}

	@Override
	public int getScore() {
		return score;
	}

	@Override
	public int getSoundIndex() {
		return soundIndex;
	}

	@Override
	public float getSpeedNormal() {
		return speedNormal;
	}
	@Override
	public boolean isLeft() {
		
		return isLeft;
	}

	@Override
	public void move() {
		if (animalRight != null) {
			int i = new Random().nextInt(speeds.length);
			mPhysicsHandler.setVelocityX(speeds[i]);
			animate(animateDurations[i]);
		}
		// Only one of these two blocks runs, since one companion is null. The shared index i pairs
		// the speed with its animation duration.
		if (animalLeft != null) {
			int i = new Random().nextInt(speeds.length);
			mPhysicsHandler.setVelocityX(-speeds[i]);
			animate(animateDurations[i]);
		}
		// The handler applies the velocity each frame; before this call the sprite does not move.
		registerUpdateHandler(mPhysicsHandler);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// 越过随机边界后掉头，并切换显示另一朝向的贴图
		if (animalRight != null) {
			animalRight.setPosition(this);
			// Past the right bound while moving toward positive X: this sprite is hidden, the
			// companion is shown, and the velocity reverses at a freshly drawn speed.
			if (isLeft&&getX()>right) {
				setVisible(false);
				animalRight.setVisible(true);
				
				int i = new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(-speeds[i]);
				stopAnimation();
				animalRight.animate(animateDurations[i]);
				
				catchStateIndex = 33;
				isLeft = false;
				left = lefts[new Random().nextInt(lefts.length)];
				Log.v("tag", "一开始从左往右--换方向--从右往左");
			}else if (!isLeft&&getX()<left) {
				setVisible(true);
				animalRight.setVisible(false);
				
				catchStateIndex = 32;
				int i = new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(speeds[i]);
				animalRight.stopAnimation();
				animate(animateDurations[i]);
				
				isLeft = true;
				right = rights[new Random().nextInt(rights.length)];
				Log.v("tag", "一开始从左往右--换方向--从左往右");
			}
		} else if (animalLeft != null) {
			animalLeft.setPosition(this);
			// Here this sprite starts on the other facing, so crossing the left bound shows the
			// companion and sends the pair toward positive X.
			if (!isLeft&&getX()<left) {
				setVisible(false);
				animalLeft.setVisible(true);
				
				catchStateIndex = 32;
				isLeft = true;
				int i = new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(speeds[i]);
				stopAnimation();
				animalLeft.animate(animateDurations[i]);
				
				right = rights[new Random().nextInt(rights.length)];
				Log.d("tag", "一开始由右往左--换方向-由左往右");
			}else if (isLeft&&getX()>right) {
				setVisible(true);
				animalLeft.setVisible(false);
				
				catchStateIndex = 33;
				isLeft = false;
				int i = new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(-speeds[i]);
				animalLeft.stopAnimation();
				animate(animateDurations[i]);
				left = lefts[new Random().nextInt(lefts.length)];
				Log.d("tag", "一开始由右往左--换方向-由右往左");
			}
		}

	}

	@Override
	public void remove() {
		// Detaches the companion only; this sprite stays attached.
		if (animalRight != null) {
			mineralGroup_new.detachChild(animalRight);
		}
		if (animalLeft != null) {
			mineralGroup_new.detachChild(animalLeft);
		}

	}

}
