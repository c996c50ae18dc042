/*
 * A diamond-carrying animal worth 505 that is a fish on the sea map and a mouse elsewhere. The map
 * id is read once in the constructor, which picks the textures and sets isSea. From then on, isSea
 * only selects the catch-state pair: 18 and 19 at sea, 20 and 21 inland. Each has a hidden,
 * opposite-facing twin in the mineral group that is pinned to it every frame. At random x bounds
 * the visible sprite swaps and the velocity reverses.
 */
package com.obdeto.goldenminer.entity.mineral;

import android.util.Log;

import com.obdeto.goldenminer.entity.MineralGroup_new;
import com.obdeto.goldenminer.scene.GameScene;
import com.obdeto.goldenminer.util.Constant;
import com.obdeto.goldenminer.util.Shared;

import java.util.Random;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;

public class MouseOrFishSprite extends AnimalSprite
{
	public PhysicsHandler mPhysicsHandler;
	private GameScene mGameScene;
	float right=rights[new Random().nextInt(rights.length)];
	float left=lefts[new Random().nextInt(lefts.length)];
	private boolean isLeft;
	private PackageSprite mouseRight;
	private PackageSprite mouseLeft;
	/**
	 * Set only by initInSea. Each turn reads it to choose the sea or inland catch state.
	 */
	private boolean isSea;
	private MineralGroup_new mineralGroup_new;
	public MouseOrFishSprite(float pX, float pY, String textureName,
			GameScene gameScene,MineralGroup_new mineralGroup) {
		super(pX, pY, textureName);
		this.mGameScene=gameScene;
		this.mineralGroup_new=mineralGroup;
		mPhysicsHandler=new PhysicsHandler(this);
		score=505;
		this.speedNormal=Constant.ROD_SPEED_REFERENCE * Constant.PERCENT_SPEED_SMALL;
		catchStateIndex=20;
		soundIndex=Constant.SOUND_MOUSE_CAUGHT;
		// map 4 is the sea map: the animal is a fish instead of a mouse
		if(Shared.getMapId(mGameScene.getActivity())==Constant.MAP_HY_ID){
			initInSea(textureName,mineralGroup);
		}else {
			initInland(textureName,mineralGroup);
		}
		
	}
	
	
	
	/**
	 * Unlike the inland path, this sets a velocity at once. move() later overwrites it with a
	 * fresh random pick.
	 */
	private void initInSea(String textureName,MineralGroup_new mineralGroup) {
		isSea=true;
		// "fish__diamond_left" gives isLeft true, catch state 18 and a right-facing twin. Any
		// other name gives isLeft false, catch state 19 and a left-facing twin.
		if (textureName == "fish__diamond_left") {
			mPhysicsHandler.setVelocityX(speeds[new Random().nextInt(speeds.length)]);
			catchStateIndex=18;
			isLeft=true;
			mouseRight = new PackageSprite(0, 0,
					"fish__diamond_right");
			mouseRight.setVisible(false);
			mineralGroup.attachChild(mouseRight);
		} else {
			mPhysicsHandler.setVelocityX(-speeds[new Random().nextInt(speeds.length)]);
			catchStateIndex=19;
			 isLeft=false;
			 mouseLeft = new PackageSprite(0, 0,
					 "fish__diamond_left");
			 mouseLeft.setVisible(false);
			 mineralGroup.attachChild(mouseLeft);
		}
	}



	/**
	 * No velocity is set here, so an inland mouse stays still until move() is called.
	 * "mouse__diamond_left" maps to catch state 20, and other names map to 21.
	 */
	private void initInland(String textureName,MineralGroup_new mineralGroup) {
		if (textureName == "mouse__diamond_left") {
			catchStateIndex=20;
			isLeft=true;
			mouseRight = new PackageSprite(0, 0,
					"mouse__diamond_right");
			mouseRight.setVisible(false);
			mineralGroup.attachChild(mouseRight);
		} else {
			catchStateIndex=21;
			 isLeft=false;
			 mouseLeft = new PackageSprite(0, 0,
					 "mouse__diamond_left");
			 mouseLeft.setVisible(false);
			 mineralGroup.attachChild(mouseLeft);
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
	 * The speed and the animation duration come from the same random index. The sign is positive
	 * when the twin faces right and negative when it faces left.
	 */
	@Override
	public void move() {
		if(mouseRight!=null){
			int index=new Random().nextInt(speeds.length);
			mPhysicsHandler.setVelocityX(speeds[index]);
			animate(animateDurations[index]);
		}
		if(mouseLeft!=null){
			int index=new Random().nextInt(speeds.length);
			mPhysicsHandler.setVelocityX(-speeds[index]);
			animate(animateDurations[index]);
		}
	
		registerUpdateHandler(mPhysicsHandler);
		
	}
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if(mouseRight!=null){
			// The twin's position is refreshed every frame, so the visibility swap at a bound
			// looks like one animal turning.
			mouseRight.setPosition(this);
			// Example at sea: with right drawn as 420, once x passes 420 the twin shows and the
			// catch state becomes 19 (21 inland). The velocity turns negative and a new left bound
			// is drawn.
			if(isLeft&&this.getX()>right){//换方向了
				setVisible(false);
				mouseRight.setVisible(true);
				if(isSea){
					catchStateIndex=19;
				}else{
					catchStateIndex=21;
				}
				isLeft=false;
				int index=new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(-speeds[index]);
				stopAnimation();
				mouseRight.animate(animateDurations[index]);
				Log.d("tag", "111111111");
				left=lefts[new Random().nextInt(lefts.length)];
			}else if(!isLeft&&this.getX()<left){//换方向了
				setVisible(true);
				mouseRight.setVisible(false);
				if(isSea){
					catchStateIndex=18;
				}else{
					catchStateIndex=20;
				}
				int index=new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(speeds[index]);
				mouseRight.stopAnimation();
				animate(animateDurations[index]);
				isLeft=true;
				Log.d("tag", "2222222222");
				right=rights[new Random().nextInt(rights.length)];
			}
		}else if(mouseLeft!=null) {
			mouseLeft.setPosition(this);
			// Starting leftward, passing left shows the left-facing twin, sets catch state 18 at
			// sea or 20 inland, makes the speed positive and redraws right.
			if(!isLeft&&this.getX()<left){//换方向了
				setVisible(false);
				mouseLeft.setVisible(true);
				if(isSea){
					catchStateIndex=18;
				}else{
					catchStateIndex=20;
				}
				isLeft=true;
				int index=new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(speeds[index]);
				stopAnimation();
				mouseLeft.animate(animateDurations[index]);
				right=rights[new Random().nextInt(rights.length)];
				Log.d("tag", "3333333");
			}
			else if(isLeft&&this.getX()>right){//从右往左
				setVisible(true);
				mouseLeft.setVisible(false);
				if(isSea){
					catchStateIndex=19;
				}else{
					catchStateIndex=21;
				}
				isLeft=false;
				int index=new Random().nextInt(speeds.length);
				mPhysicsHandler.setVelocityX(-speeds[index]);
				mouseLeft.stopAnimation();
				animate(animateDurations[index]);
				Log.d("tag", "444444444");
				left=lefts[new Random().nextInt(lefts.length)];
			}
		}
	}



	/**
	 * Detaches whichever twin the init method created.
	 */
	@Override
	public void remove() {
		if(mouseRight!=null)
			mineralGroup_new.detachChild(mouseRight);
		if(mouseLeft!=null)
			mineralGroup_new.detachChild(mouseLeft);
	}
	

}
