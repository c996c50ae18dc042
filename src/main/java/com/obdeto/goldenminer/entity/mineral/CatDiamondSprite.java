/*
 * Makes an animal walk back and forth along x between randomly drawn turn points. It keeps a
 * hidden twin sprite, facing the other way, attached to the mineral group. On each turn it swaps
 * which of the two is visible, reverses the physics velocity with a new random speed, and switches
 * catchStateIndex between 35 and 36. It also draws a new bound for the opposite side. move must be
 * called to start the motion, and remove detaches the twin.
 */
package com.obdeto.goldenminer.entity.mineral;

import android.util.Log;

import com.obdeto.goldenminer.entity.MineralGroup_new;
import com.obdeto.goldenminer.util.Constant;

import java.util.Random;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;

public class CatDiamondSprite extends AnimalSprite {

	public PhysicsHandler mPhysicsHandler;
	private MineralGroup_new mineralGroup_new;
	/**
	 * Only one of the two twins is ever created. The other stays null, and that choice picks the
	 * branch taken in move, remove and onManagedUpdate.
	 */
	private PackageSprite animalLeft;
	private PackageSprite animalRight;
	float right;
	float left;
	private boolean isLeft;

	public CatDiamondSprite(float pX, float pY,
			String pTextureRegionName, MineralGroup_new mineralGroup_new) {
		super(pX, pY, pTextureRegionName);
		// The starting bounds are drawn from the shared tables, for example right 700 and left
		// 100.
		this.right=rights[new  Random().nextInt(rights.length)];
		this.left=lefts[new Random().nextInt(lefts.length)];
		this.mineralGroup_new = mineralGroup_new;
		mPhysicsHandler = new PhysicsHandler(this);

		score = 502;
		speedNormal = Constant.ROD_SPEED_REFERENCE * Constant.PERCENT_SPEED_SMALL;
		catchStateIndex = 35;
		soundIndex = Constant.SOUND_MOUSE_CAUGHT;
		// When this texture-name test passes, the sprite gets a hidden "mouse_right" twin and
		// starts with isLeft true. Otherwise it gets a hidden "mouse_left" twin and starts with
		// isLeft false.
		if (pTextureRegionName == "mouse_left") {
			catchStateIndex = 35;
			animalRight = new PackageSprite(0, 0, "mouse_right");
			animalRight.setVisible(false);
			mineralGroup_new.attachChild(animalRight);
			isLeft = true;
		} else {
			catchStateIndex = 36;
			animalLeft = new PackageSprite(0, 0, "mouse_left");
			animalLeft.setVisible(false);
			mineralGroup_new.attachChild(animalLeft);
			isLeft = false;
		}
	}

	@Override
	public float getSpeedNormal() {

		return speedNormal;
	}

	@Override
	public int getCatchStateIndex() {
		return catchStateIndex;
	}

	@Override
	public int getSoundIndex() {
		return soundIndex;
	}

	@Override
	public int getScore() {

		return score;
	}

	/**
	 * This returns the flag that this class toggles, not the private one declared in AnimalSprite.
	 */
	@Override
	public boolean isLeft() {
		return isLeft;
	}

	/**
	 * One random index picks both the speed and the frame time; for example, index 1 gives
	 * velocity 20 and 220 ms frames. A sprite with a right twin starts toward +x, and one with a
	 * left twin starts toward -x. The velocity only takes effect once the handler is registered.
	 */
	@Override
	public void move() {
		if (animalRight != null) {
			int speedIndex = new Random().nextInt(speeds.length);
			mPhysicsHandler.setVelocityX(speeds[speedIndex]);
			animate(animateDurations[speedIndex]);
		}
		if (animalLeft != null) {
			int speedIndex = new Random().nextInt(speeds.length);
			mPhysicsHandler.setVelocityX(-speeds[speedIndex]);
			animate(animateDurations[speedIndex]);

		}
		registerUpdateHandler(mPhysicsHandler);
	}

	@Override
	public void remove() {
		// Only the twin is detached here; this sprite itself stays attached.
		if (animalRight != null) {
			mineralGroup_new.detachChild(animalRight);
		}
		if (animalLeft != null) {
			mineralGroup_new.detachChild(animalLeft);
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// The twin is placed at this sprite's position every frame, so swapping visibility at a
		// turn shows no jump.
		if (animalRight != null) {
			animalRight.setPosition(this);
			// Moving toward +x past the bound (for example x 705 with right 700): the twin is
			// shown, a random negative speed is set, the state becomes 36, isLeft becomes false
			// and a new left bound is drawn.
			if (isLeft && getX() > right) {
				setVisible(false);
				animalRight.setVisible(true);
				int speedIndex = new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(-speeds[speedIndex]);
				stopAnimation();
				animalRight.animate(animateDurations[speedIndex]);
				catchStateIndex=36;
				isLeft = false;
				left = lefts[new Random().nextInt(lefts.length)];
				Log.v("tag", "一开始从左往右--换方向--从右往左");
			}else if (!isLeft && getX()<left) {
				setVisible(true);
				animalRight.setVisible(false);
				catchStateIndex=35;
				int speedIndex = new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(speeds[speedIndex]);
				animalRight.stopAnimation();
				animate(animateDurations[speedIndex]);
				isLeft = true;
				right = rights[new Random().nextInt(rights.length)];
				Log.v("tag", "一开始从左往右--换方向--从左往右");

			}
		} else if (animalLeft != null) {

			animalLeft.setPosition(this);
			// This mirrors the branch above for a sprite that started toward -x: passing left
			// shows the twin with state 35 and a positive speed.
			if (!isLeft && getX()<left) {
				setVisible(false);
				animalLeft.setVisible(true);
				catchStateIndex=35;
				isLeft = true;
				int speedIndex = new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(speeds[speedIndex]);
				stopAnimation();
				animalLeft.animate(animateDurations[speedIndex]);
				right = rights[new Random().nextInt(rights.length)];
				Log.d("tag", "一开始由右往左--换方向-由左往右");

			}else if (isLeft && getX()>right) {
				setVisible(true);
				animalLeft.setVisible(false);
				catchStateIndex=36;
				isLeft = false;
				int speedIndex = new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(-speeds[speedIndex]);
				animalLeft.stopAnimation();
				animate(animateDurations[speedIndex]);
				left = lefts[new Random().nextInt(lefts.length)];
				Log.d("tag", "一开始由右往左--换方向-由右往左");

			}
		}

	}
}
