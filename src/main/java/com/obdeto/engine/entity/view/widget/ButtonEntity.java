/*
 * The press outlives each call and spans one gesture's down, moves and up; a press made while
 * enabled still needs the button enabled at the up to click.
 */
package com.obdeto.engine.entity.view.widget;

import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A button: shrinks while pressed; a release inside after a press clicks it, unless it is disabled.
 * While visible it takes every touch; hidden, it takes none.
 * */
public class ButtonEntity extends PackerSprite{
	
	private OnClickListener mOnClickListener;
	private boolean mEnabled = true;
	private boolean mPressed = false;
	
	public ButtonEntity(float pX, float pY, String pTextureRegionName){
		super(pX, pY, pTextureRegionName);
	}
	
	public void setOnClickListener(OnClickListener pOnClickListener){
		mOnClickListener = pOnClickListener;
	}
	
	public OnClickListener getOnClickListener(){
		return mOnClickListener;
	}
	
	public void setEnabled(boolean pEnabled){
		mEnabled = pEnabled;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
		if(!isVisible()){
			mPressed = false;
			setScale(1f);
			return false;
		}
		final boolean inside = contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		// Computed before the state updates below, so the up still sees the press made by the
		// down.
		final boolean click = mPressed && inside && pSceneTouchEvent.isActionUp();
		if(pSceneTouchEvent.isActionDown()){
			mPressed = mEnabled;
		}else if(!pSceneTouchEvent.isActionMove()){
			mPressed = false;
		}
		// Shrinks only while pressed and over the button: dragging off restores full size,
		// dragging back shrinks again.
		setScale(mPressed && inside ? 0.9f : 1f);
		if(click && mEnabled && mOnClickListener != null){
			mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		// Answering true keeps the rest of the gesture with this button.
		return true;
	}
	
	public interface OnClickListener{
		void onClick(ButtonEntity pButtonEntity, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}
	
}
