/*
 * A fish that swims back and forth along x and turns at randomly drawn bounds. It is built with
 * one facing texture and attaches a hidden twin that faces the other way to the shared mineral
 * group. move() starts the motion through a PhysicsHandler. On each frame, onManagedUpdate keeps
 * the twin on the fish's position. When a bound is crossed, it swaps which sprite is visible,
 * reverses the velocity and flips the catch state between 15 and 16. remove() detaches the twin.
 */
package com.obdeto.goldenminer.entity.mineral;

import android.util.Log;

import com.obdeto.goldenminer.entity.MineralGroup_new;
import com.obdeto.goldenminer.util.Constant;

import java.util.Random;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;

public class FishSprite extends AnimalSprite
{
	public PhysicsHandler mPhysicsHandler;
	/**
	 * Turn bounds, each picked at random from the inherited arrays. right is redrawn only after a
	 * turn at left, and left only after a turn at right.
	 */
	float right=rights[new Random().nextInt(rights.length)];
	float left=lefts[new Random().nextInt(lefts.length)];
	private boolean isLeft;
	private PackageSprite fishRight;
	private PackageSprite fishLeft;
	private MineralGroup_new mineralGroup_new;
	public FishSprite(float pX, float pY, String textureName,
			MineralGroup_new mineralGroup) {
		super(pX, pY, textureName);
		this.mineralGroup_new=mineralGroup;
		mPhysicsHandler=new PhysicsHandler(this);
		score=5;
		this.speedNormal=Constant.ROD_SPEED_REFERENCE * Constant.PERCENT_SPEED_SMALL;
		catchStateIndex=15;
		soundIndex=Constant.SOUND_MOUSE_CAUGHT;
		// The constructor creates only one twin, so fishRight and fishLeft are never both set.
		// Which one is non-null decides the branch taken in move, onManagedUpdate and remove.
		if (textureName == "mine_fish_left") {
			catchStateIndex=15;
			fishRight = new PackageSprite(0, 0,
					"mine_fish_right");
			fishRight.setVisible(false);
			mineralGroup_new.attachChild(fishRight);
			isLeft = true;
		} else {
			catchStateIndex=16;
			fishLeft = new PackageSprite(0, 0,
					"mine_fish_left");
			fishLeft.setVisible(false);
			mineralGroup_new.attachChild(fishLeft);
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
	 * One random index picks both the speed and its animation duration, which keeps the frame rate
	 * matched to the swim speed. A positive velocity goes with isLeft true and a negative one with
	 * false.
	 */
	@Override
	public void move() {
		if(fishRight!=null){
			int index=new Random().nextInt(speeds.length);
			mPhysicsHandler.setVelocityX(speeds[index]);
			animate(animateDurations[index]);
		}
		if(fishLeft!=null){
			int index=new Random().nextInt(speeds.length);
			mPhysicsHandler.setVelocityX(-speeds[index]);
			animate(animateDurations[index]);
		}
		// Until this handler is registered, the velocity set above does not move the sprite.
		registerUpdateHandler(mPhysicsHandler);
		
	}
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if(fishRight!=null){
			// The twin follows every frame, even while hidden, so the swap at a bound happens in
			// place with no jump.
			fishRight.setPosition(this);
			// Example: with right drawn as 400, the first frame where x passes 400 hides this
			// sprite and shows the twin. It sets a negative velocity and catch state 16, then
			// draws a new left bound for the trip back.
			if(isLeft&&this.getX()>right){//换方向了
				setVisible(false);
				fishRight.setVisible(true);
				int index=new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(-speeds[index]);
				stopAnimation();
				fishRight.animate(animateDurations[index]);
				catchStateIndex=16;
				isLeft=false;
				left=lefts[new Random().nextInt(lefts.length)];
				Log.v("tag", "一开始从左往右--换方向--从右往左");
			}else if(!isLeft&&this.getX()<left){//换方向了
				setVisible(true);
				fishRight.setVisible(false);
				catchStateIndex=15;
				int index=new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(speeds[index]);
				fishRight.stopAnimation();
				animate(animateDurations[index]);
				isLeft=true;
				right=rights[new Random().nextInt(rights.length)];
				Log.v("tag", "一开始从左往右--换方向--从左往右");
			}
		}else if(fishLeft!=null) {
			fishLeft.setPosition(this);
			if(!isLeft&&this.getX()<left){//换方向了
				setVisible(false);
				fishLeft.setVisible(true);
				catchStateIndex=15;
				isLeft=true;
				int index=new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(speeds[index]);
				stopAnimation();
				fishLeft.animate(animateDurations[index]);
				right=rights[new Random().nextInt(rights.length)];
				Log.d("tag", "一开始由右往左--换方向-由左往右");
			}
			else if(isLeft&&this.getX()>right){//从右往左
				setVisible(true);
				fishLeft.setVisible(false);
				catchStateIndex=16;
				isLeft=false;
				int index=new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(-speeds[index]);
				fishLeft.stopAnimation();
				animate(animateDurations[index]);
				left=lefts[new Random().nextInt(lefts.length)];
				Log.d("tag", "一开始由右往左--换方向-由右往左");
			}
		}
	}

	@Override
	public void remove() {
		if(fishRight!=null)
			 mineralGroup_new.detachChild(fishRight);
		if(fishLeft!=null)
			 mineralGroup_new.detachChild(fishLeft);
	}
	

}
