/*
 * Moves a sprite back and forth along X between randomly drawn turn points, so that the texture
 * shown matches its heading. The object carries one facing, and the constructor attaches a hidden
 * PackageSprite with the other facing to the same group. move() starts the motion, onManagedUpdate
 * turns the sprite and swaps which of the two is visible, and remove() detaches the companion.
 */
package com.obdeto.goldenminer.entity.mineral;

import com.obdeto.goldenminer.entity.MineralGroup_new;
import com.obdeto.goldenminer.util.Constant;

import java.util.Random;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;

public class MouseSprite extends AnimalSprite {
	public PhysicsHandler mPhysicsHandler;
	/**
	 * Companion with the opposite facing. The constructor sets exactly one of animalRight and
	 * animalLeft, and the other stays null for the object's life.
	 */
	private PackageSprite animalRight;
	private PackageSprite animalLeft;
	/**
	 * True while X velocity is positive, paired with catchStateIndex 26; false while it is
	 * negative, paired with 27.
	 */
	private boolean isLeft;
	private MineralGroup_new mineralGroup_new;
	/**
	 * Turn points drawn from the inherited rights and lefts arrays. Each turn re-draws the bound
	 * for the next lap, so the range varies from lap to lap.
	 */
	float right = rights[new Random().nextInt(rights.length)];
	float left = lefts[new Random().nextInt(lefts.length)];
	public MouseSprite(float x, float y, String texturename,
			MineralGroup_new mineralGroup_new) {
		super(x, y, texturename);
		this.mineralGroup_new = mineralGroup_new;
		this.mPhysicsHandler = new PhysicsHandler(this);
		score = 2;
		speedNormal = Constant.ROD_SPEED_REFERENCE * Constant.PERCENT_SPEED_SMALL;
		catchStateIndex = 26;
		soundIndex = Constant.SOUND_MOUSE_CAUGHT;

		// The facing chosen here sets the starting isLeft and catch index, and move() relies on
		// them when it picks the sign of the velocity.
		if (texturename == "laoshu_left") {
			catchStateIndex = 26;
			animalRight = new PackageSprite(0, 0, "laoshu_right");
			animalRight.setVisible(false);
			mineralGroup_new.attachChild(animalRight);
			isLeft = true;
		} else {
			catchStateIndex = 27;
			animalLeft = new PackageSprite(0, 0, "laoshu_left");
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
			// The same random index picks the speed and its animation duration, which keeps the
			// two paired.
			int i = new Random().nextInt(speeds.length);
			mPhysicsHandler.setVelocityX(speeds[i]);
			animate(animateDurations[i]);
		}
		if (animalLeft != null) {
			int i = new Random().nextInt(speeds.length);
			mPhysicsHandler.setVelocityX(-speeds[i]);
			animate(animateDurations[i]);
		}
		// Velocity is applied only once this handler is registered, so the sprite stands still
		// until move() is called.
		registerUpdateHandler(mPhysicsHandler);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// 越过随机边界后掉头，并切换显示另一朝向的贴图
		if (animalRight != null) {
			// Keeping the companion on this sprite every frame makes a swap show it at the same
			// spot.
			animalRight.setPosition(this);
			if (isLeft&&getX()>right) {
				setVisible(false);
				animalRight.setVisible(true);
				
				int i = new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(-speeds[i]);
				stopAnimation();
				animalRight.animate(animateDurations[i]);
				
				catchStateIndex = 27;
				isLeft = false;
				left = lefts[new Random().nextInt(lefts.length)];
			}else if (!isLeft&&getX()<left) {
				setVisible(true);
				animalRight.setVisible(false);
				
				catchStateIndex = 26;
				int i = new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(speeds[i]);
				animalRight.stopAnimation();
				animate(animateDurations[i]);
				
				isLeft = true;
				right = rights[new Random().nextInt(rights.length)];
			}
		} else if (animalLeft != null) {
			animalLeft.setPosition(this);
			if (!isLeft&&getX()<left) {
				setVisible(false);
				animalLeft.setVisible(true);
				
				catchStateIndex = 26;
				isLeft = true;
				int i = new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(speeds[i]);
				stopAnimation();
				animalLeft.animate(animateDurations[i]);
				
				right = rights[new Random().nextInt(rights.length)];
			}else if (isLeft&&getX()>right) {
				setVisible(true);
				animalLeft.setVisible(false);
				
				catchStateIndex = 27;
				isLeft = false;
				int i = new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(-speeds[i]);
				animalLeft.stopAnimation();
				animate(animateDurations[i]);
				left = lefts[new Random().nextInt(lefts.length)];
			}
		}

	}

	@Override
	public void remove() {
		// Only the companion is detached here; this sprite itself is not.
		if (animalRight != null) {
			mineralGroup_new.detachChild(animalRight);
		}
		if (animalLeft != null) {
			mineralGroup_new.detachChild(animalLeft);
		}

	}

}
