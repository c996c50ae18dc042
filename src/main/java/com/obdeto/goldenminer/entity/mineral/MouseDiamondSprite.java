/*
 * A diamond-carrying mouse worth 502 that runs back and forth along x. It starts with one facing
 * and attaches a hidden, opposite-facing twin to the mineral group. move() sets a random signed
 * speed and registers the physics handler. Each frame, onManagedUpdate pins the twin to the mouse
 * and, past a bound, swaps visibility, reverses the speed and toggles the catch state between 28
 * and 29. remove() detaches the twin.
 */
package com.obdeto.goldenminer.entity.mineral;

import android.util.Log;

import com.obdeto.goldenminer.entity.MineralGroup_new;
import com.obdeto.goldenminer.util.Constant;

import java.util.Random;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;

public class MouseDiamondSprite extends AnimalSprite
{
	public PhysicsHandler mPhysicsHandler;
	/**
	 * Current turning bounds drawn from the inherited arrays. A turn at one bound redraws only the
	 * other one, so each trip can end at a different x.
	 */
	float right=rights[new Random().nextInt(rights.length)];
	float left=lefts[new Random().nextInt(lefts.length)];
	private boolean isLeft;
	private PackageSprite animalRight;
	private PackageSprite animalLeft;
	private MineralGroup_new mineralGroup_new;
	public MouseDiamondSprite(float pX, float pY, String textureName,
			MineralGroup_new mineralGroup) {
		super(pX, pY, textureName);
		this.mineralGroup_new=mineralGroup;
		mPhysicsHandler=new PhysicsHandler(this);
		score=502;
		this.speedNormal=Constant.ROD_SPEED_REFERENCE * Constant.PERCENT_SPEED_SMALL;
		catchStateIndex=28;
		soundIndex=Constant.SOUND_MOUSE_CAUGHT;
		// "laoshu_zuan_left" begins rightward-ready with isLeft true and catch state 28. Any other
		// texture begins with isLeft false and catch state 29, each with the twin of the opposite
		// facing.
		if (textureName == "laoshu_zuan_left") {
			catchStateIndex=28;
			animalRight = new PackageSprite(0, 0,
					"laoshu_zuan_right");
			animalRight.setVisible(false);
			mineralGroup_new.attachChild(animalRight);
			isLeft = true;
		} else {
			catchStateIndex=29;
			animalLeft = new PackageSprite(0, 0,
					"laoshu_zuan_left");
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
	public boolean isLeft(){
		return isLeft;
		
	}
	
	/**
	 * A single random index selects the velocity and its matching animation duration. The sign
	 * follows which twin exists, positive for a right-facing twin.
	 */
	@Override
	public void move() {
		if(animalRight!=null){
			int index=new Random().nextInt(speeds.length);
			mPhysicsHandler.setVelocityX(speeds[index]);
			animate(animateDurations[index]);
		}
		if(animalLeft!=null){
			int index=new Random().nextInt(speeds.length);
			mPhysicsHandler.setVelocityX(-speeds[index]);
			animate(animateDurations[index]);
		}
		registerUpdateHandler(mPhysicsHandler);
		
	}
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if(animalRight!=null){
			// The hidden twin tracks the mouse every frame so that the swap at a bound shows no
			// jump.
			animalRight.setPosition(this);
			// Example: moving right with right drawn as 300, the frame where x exceeds 300 makes
			// the twin visible. It sets a negative speed and catch state 29 and draws a fresh left
			// bound.
			if(isLeft&&this.getX()>right){//换方向了
				setVisible(false);
				animalRight.setVisible(true);
				int index=new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(-speeds[index]);
				stopAnimation();
				animalRight.animate(animateDurations[index]);
				catchStateIndex=29;
				isLeft=false;
				left=lefts[new Random().nextInt(lefts.length)];
				Log.v("tag", "一开始从左往右--换方向--从右往左");
			}else if(!isLeft&&this.getX()<left){//换方向了
				setVisible(true);
				animalRight.setVisible(false);
				catchStateIndex=28;
				int index=new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(speeds[index]);
				animalRight.stopAnimation();
				animate(animateDurations[index]);
				isLeft=true;
				right=rights[new Random().nextInt(rights.length)];
				Log.v("tag", "一开始从左往右--换方向--从左往右");
			}
		}else if(animalLeft!=null) {
			animalLeft.setPosition(this);
			// In this branch this sprite starts leftward. Passing the left bound shows the
			// left-facing twin with a positive speed and catch state 28.
			if(!isLeft&&this.getX()<left){//换方向了
				setVisible(false);
				animalLeft.setVisible(true);
				catchStateIndex=28;
				isLeft=true;
				int index=new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(speeds[index]);
				stopAnimation();
				animalLeft.animate(animateDurations[index]);
				right=rights[new Random().nextInt(rights.length)];
				Log.d("tag", "一开始由右往左--换方向-由左往右");
			}
			else if(isLeft&&this.getX()>right){//从右往左
				setVisible(true);
				animalLeft.setVisible(false);
				catchStateIndex=29;
				isLeft=false;
				int index=new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(-speeds[index]);
				animalLeft.stopAnimation();
				animate(animateDurations[index]);
				left=lefts[new Random().nextInt(lefts.length)];
				Log.d("tag", "一开始由右往左--换方向-由右往左");
			}
		}
	}

	/**
	 * Only the twin created in the constructor is detached.
	 */
	@Override
	public void remove() {
		if(animalRight!=null)
			 mineralGroup_new.detachChild(animalRight);
		if(animalLeft!=null)
			 mineralGroup_new.detachChild(animalLeft);
	}
	

}
