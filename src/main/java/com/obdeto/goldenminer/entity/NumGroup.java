/*
 * Shows a non-negative integer as a row of digit sprites from one tiled texture region, where each
 * digit's tile index is its value. updateNum applies a value at once: it adds or removes one
 * sprite per recursive call until the sprite count equals the digit count, then sets the tiles and
 * mWidth. updateNumDynamic counts instead toward a target in fixed steps on a repeating timer
 * registered with the scene; each tick calls updateNum and can re-centre the row over a score
 * background.
 */
package com.obdeto.goldenminer.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.goldenminer.scene.BaseScene;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

public class NumGroup extends ViewGroupEntity{
	
	/**
	 * Digits of oldNum, cached so that repeated calls with the same value skip the string
	 * conversion.
	 */
	private char[] numbers;
	private int mDigit;
	private float mGap;
	private float mWidth;
	
	/**
	 * Width of the first digit sprite; the width formula assumes every digit tile has this width.
	 */
	private float perWidth;
	
	private List<PackerSprite> numSpriteList;
	
	private String mPackerTiledTextureRegionIndexStr;
	private int oldNum = -1;
	
	private BaseScene mScene;
	
	private int len = 0;
	
	/**
	 * Value shown by the timer animation. Only the timer changes it, so a plain updateNum call
	 * does not move the animation's starting point.
	 */
	private int curUpdateNum = 0;
	private int targetNum = 0;
	
	private TimerHandler mTimerHandler;
	
	// 每次更新多少 正数为增加 负数为减少
	private int perAddNum = 0;
	
	private PackerSprite mScoreBg;
	
	/**
	 * Leaves mScene null, so setNum and updateNumDynamic need the other constructor.
	 */
	public NumGroup(float pX, float pY,float gap,String indexRegion) {
		super(pX, pY);
		init(pX,pY,gap,indexRegion);
	}
	
	public NumGroup(float pX, float pY,float gap,String indexRegion,BaseScene mScene) {
		super(pX, pY);
		this.mScene = mScene;
		init(pX,pY,gap,indexRegion);
	}


	private void init(float pX, float pY,float gap,String indexRegion) {
		mGap = gap;
		mPackerTiledTextureRegionIndexStr = indexRegion;
		numSpriteList = new ArrayList<PackerSprite>();
		initView();
		initTimerHander();
	}

	private void initTimerHander() {
		// Fires every 0.1 s until updateNumDynamic sets its own interval, and it repeats until it
		// unregisters itself at the target.
		mTimerHandler =  new TimerHandler(0.1f, true, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				
				curUpdateNum += perAddNum;
				if(perAddNum > 0){
					// Clamps an overshoot to the target and stops the timer; the final value is
					// still drawn below.
					if(curUpdateNum >= targetNum){
						curUpdateNum = targetNum;
						mScene.unregisterUpdateHandler(mTimerHandler);
					}
				}else{
					if(curUpdateNum <= targetNum){
						curUpdateNum = targetNum;
						mScene.unregisterUpdateHandler(mTimerHandler);
					}
				}
				updateNum(curUpdateNum);	
				
				if(mScoreBg != null){
					// Centres the row on the background's x + (width + 33) / 2 at y 15; a
					// background at x 100 and width 167 with a row width of 60 gives 100 + 100 -
					// 30 = 170.
					setPosition(mScoreBg.getX() + (mScoreBg.getWidth() + 33) * 0.5f -  getmWidth() * 0.5f, 15);
				}
			}
		});
	}

	/**
	 * Starts with one digit sprite that shows the region's default tile; mWidth stays 0 until
	 * updateNum or setmGap sets it.
	 */
	private void initView() {
		PackerSprite mSprite;
		mDigit = 1;
		mSprite = new PackerSprite(0, 0, mPackerTiledTextureRegionIndexStr);
		attachChild(mSprite);
		numSpriteList.add(mSprite);
		perWidth = mSprite.getWidth();
	}
	
	
	public List<PackerSprite> getNumSpriteList() {
		return numSpriteList;
	}

	public float getPerWidth() {
		return perWidth;
	}

	public int getmDigit() {
		return mDigit;
	}

	public float getmGap() {
		return mGap;
	}

	public float getmWidth() {
		return mWidth;
	}

	/**
	 * Rebuilds every digit sprite from scratch on the update thread, and ignores negative numbers.
	 */
	@Deprecated
	public void setNum(final int number){
		if(number >= 0){ 
			mScene.getActivity().runOnUpdateThread(new Runnable() {
				
				@Override
				public void run() {
					detachChildren();
					char[] num = new StringBuilder().append(number).toString().toCharArray();
					
					mDigit = num.length;
					// For 3 digits with perWidth 20 and mGap 2, this gives 3*20 + 2*2 = 64.
					mWidth = mDigit * perWidth + mGap * (mDigit - 1);
					PackerSprite[] mPackerSprites = new PackerSprite[mDigit];
					for(int i = 0;i < mDigit;i++){
						
						mPackerSprites[i] = new PackerSprite(0, 0, mPackerTiledTextureRegionIndexStr);
						if(i > 0){
							mPackerSprites[i].setLeftPositionX(mPackerSprites[i - 1].getRightX() + mGap);
						}
						attachChild(mPackerSprites[i]);
						
						int val = Integer.valueOf(new StringBuilder().append(num[i]).toString());
						mPackerSprites[i].setCurrentTileIndex(val);
					}
				}
			});
		}
	}
	
	public void setmGap(float mGap) {
		this.mGap = mGap;
		// Recomputes the width for the current digit count without moving sprites that are already
		// placed.
		mWidth = mDigit * perWidth + mGap * (mDigit - 1);
	}
	
	
	public void updateNum(int number){
		
		if(number >= 0){
			
			if(oldNum != number){
				numbers = new StringBuilder().append(number).toString().toCharArray();
				len = numbers.length;
				oldNum = number;
			}
			
			//如果输入的数字位数已经超过了实际的显示位数 即扩展显示的空间
			if(len > mDigit){//扩大
				// Adds one sprite just right of the last one, then recurses; 99 to 100 adds a
				// third sprite, and the next call sets tiles 1, 0, 0.
				float ex = numSpriteList.get(mDigit-1).getRightX() + mGap;
				PackerSprite mSprite  = new PackerSprite(ex, 0, mPackerTiledTextureRegionIndexStr);
				attachChild(mSprite);
				numSpriteList.add(mSprite);
				mDigit ++;
				updateNum(number);
				
			}else if(len >= mDigit){ //位数不变 改变显示图片
				for(int i = 0;i < mDigit;i++){
					int val = Integer.valueOf(new StringBuilder().append(numbers[i]).toString());
					numSpriteList.get(i).setCurrentTileIndex(val);
				}
				mWidth = mDigit * perWidth + mGap * (mDigit - 1);
			}else{ //缩小
				// Drops the rightmost sprite and recurses until the counts match; 100 to 7 takes
				// two removals.
				detachChild(numSpriteList.get(mDigit-1));
				numSpriteList.remove(mDigit - 1);
				mDigit --;
				updateNum(number);
			}
			
		}
	}
	
	public void updateNumDynamic(int pTargetNum,float moveTime,float stepTime, PackerSprite pScoreBg){
		targetNum = pTargetNum;
		mScoreBg = pScoreBg;
		
		// The difference is measured from the last animated value, not from what updateNum last
		// drew.
		int  compareNum = targetNum -  curUpdateNum;
		
		// The do/while(false) serves as a breakable block: a zero difference leaves without
		// registering the timer.
		do{
			if(compareNum == 0){
				break;
			}
			
			// This spreads the difference over moveTime/stepTime ticks. From 0 to 500
			// with 1s at 0.1s, that is 10 ticks of 50.
			float exactStep = (compareNum)/(moveTime/stepTime);
			
			// The cast truncates toward zero; a difference of 5 over 10 ticks gives 0.5, which
			// becomes 0 and is then forced to 1, so the count ends after 5 ticks.
			perAddNum = (int) exactStep;
			
			if(perAddNum == 0){
				if(exactStep > 0){
					perAddNum = 1;
				}else if(exactStep < 0){
					perAddNum = -1;
				}
			} 
			
			// Applies the step interval before the timer is registered on the scene.
			mTimerHandler.setTimerSeconds(stepTime);
			mScene.registerUpdateHandler(mTimerHandler);
		}while(false);
	}
	
}
