/*
 * An insect worth 2 points that paces along x and plays the bad-catch sound when caught.
 * Construction attaches a hidden twin with the opposite facing to the mineral group. move() gives
 * a random signed speed and registers the physics handler. Each frame, the twin is snapped to the
 * insect and, once x passes the current bound, the visible sprite swaps, the velocity reverses and
 * the catch state moves between 11 and 14. remove() detaches the twin from the group.
 */
package com.obdeto.goldenminer.entity.mineral;

import android.util.Log;

import com.obdeto.goldenminer.entity.MineralGroup_new;
import com.obdeto.goldenminer.util.Constant;

import java.util.Random;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;

public class InsectSprite extends  AnimalSprite {


	public PhysicsHandler mPhysicsHandler;
	/**
	 * right and left are the current turning points. Each is redrawn from the inherited arrays
	 * only when the insect turns at the opposite bound.
	 */
	float right=rights[new Random().nextInt(rights.length)];
	float left=lefts[new Random().nextInt(lefts.length)];
	 private boolean isLeft;
	 private PackageSprite insectRight;
	 private PackageSprite insectLeft;
	 private MineralGroup_new mineralGroup_new;
	public InsectSprite(float pX, float pY, String textureName,
			MineralGroup_new mineralGroup) {
		super(pX, pY, textureName);
		this.mineralGroup_new=mineralGroup;
		mPhysicsHandler=new PhysicsHandler(this);
		score=2;
		this.speedNormal=Constant.ROD_SPEED_REFERENCE * Constant.PERCENT_SPEED_SMALL;
		catchStateIndex=11;
		soundIndex=Constant.SOUND_GETSOMETINGBAD;
		// The texture name decides the start: "mine_cz_left" starts with isLeft true, catch state
		// 11 and a right-facing twin. Any other name starts with isLeft false, catch state 14 and
		// a left-facing twin.
		if (textureName == "mine_cz_left")
		{
			catchStateIndex=11;
			insectRight = new PackageSprite(0, 0,
					"mine_cz_right");
			insectRight.setVisible(false);
			mineralGroup_new.attachChild(insectRight);
			isLeft = true;
		} else {
			catchStateIndex=14;
			insectLeft = new PackageSprite(0, 0,
					"mine_cz_left");
			insectLeft.setVisible(false);
			mineralGroup_new.attachChild(insectLeft);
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

	/**
	 * The speed and the animation duration share one random index, so a faster pick also animates
	 * at its paired rate. The sign is positive when the twin is right-facing and negative
	 * otherwise.
	 */
	@Override
	public void move() {
		if(insectRight!=null){
			int index=new Random().nextInt(speeds.length);
			mPhysicsHandler.setVelocityX(speeds[index]);
			animate(animateDurations[index]);
		}
		if(insectLeft!=null){
			int index=new Random().nextInt(speeds.length);
			mPhysicsHandler.setVelocityX(-speeds[index]);
			animate(animateDurations[index]);
		}
	
		registerUpdateHandler(mPhysicsHandler);
		
	}
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if(insectRight!=null){
			// Keeping the twin at this sprite's position every frame lets the visibility swap at a
			// bound look like the same insect turning around.
			insectRight.setPosition(this);
			if(isLeft&&this.getX()>right){//换方向了
				setVisible(false);
				insectRight.setVisible(true);
				int index=new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(-speeds[index]);
				stopAnimation();
				insectRight.animate(animateDurations[index]);
				catchStateIndex=14;
				isLeft=false;
				left=lefts[new Random().nextInt(lefts.length)];
				Log.v("tag", "一开始从左往右--换方向--从右往左");
			}else if(!isLeft&&this.getX()<left){//换方向了
				setVisible(true);
				insectRight.setVisible(false);
				catchStateIndex=11;
				int index=new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(speeds[index]);
				insectRight.stopAnimation();
				animate(animateDurations[index]);
				isLeft=true;
				right=rights[new Random().nextInt(rights.length)];
				Log.v("tag", "一开始从左往右--换方向--从左往右");
			}
		}else if(insectLeft!=null) {
			insectLeft.setPosition(this);
			// Example: starting leftward with left drawn as 50, once x falls below 50 the twin
			// shows, the velocity turns positive and the catch state becomes 11. A new right bound
			// is then picked.
			if(!isLeft&&this.getX()<left){//换方向了
				setVisible(false);
				insectLeft.setVisible(true);
				catchStateIndex=11;
				isLeft=true;
				int index=new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(speeds[index]);
				stopAnimation();
				insectLeft.animate(animateDurations[index]);
				right=rights[new Random().nextInt(rights.length)];
				Log.d("tag", "一开始由右往左--换方向-由左往右");
			}
			else if(isLeft&&this.getX()>right){//从右往左
				setVisible(true);
				insectLeft.setVisible(false);
				catchStateIndex=14;
				isLeft=false;
				int index=new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(-speeds[index]);
				insectLeft.stopAnimation();
				animate(animateDurations[index]);
				left=lefts[new Random().nextInt(lefts.length)];
				Log.d("tag", "一开始由右往左--换方向-由右往左");
			}
		}
		
	}
	/**
	 * Only the twin is detached here.
	 */
	@Override
	public void remove() {
		if(insectRight!=null)
			 mineralGroup_new.detachChild(insectRight);
		if(insectLeft!=null)
			 mineralGroup_new.detachChild(insectLeft);
		
	}

	

}
