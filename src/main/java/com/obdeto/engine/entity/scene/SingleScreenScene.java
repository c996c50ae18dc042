package com.obdeto.engine.entity.scene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;

/**
 * A scene of one screen: scene units are camera units; gives the screen's edges and a background.
 *
 * */
public class SingleScreenScene extends ObdeToScene{
	
	private IEntity mBackground;
	
	private Camera camera(){
		return getActivity().getCamera();
	}
	
	public float getLeftX(){
		return camera().getMinX();
	}
	
	public float getTopY(){
		return camera().getMinY();
	}
	
	public float getRightX(){
		return camera().getMaxX();
	}
	
	public float getBottomY(){
		return camera().getMaxY();
	}
	
	public float getCentreX(){
		return (getLeftX() + getRightX()) / 2;
	}
	
	public float getCentreY(){
		return (getTopY() + getBottomY()) / 2;
	}
	
	public float getScreenWidth(){
		return camera().getWidth();
	}
	
	public float getScreenHeight(){
		return camera().getHeight();
	}
	
	/**
	 * The background is the scene's bottom-most child (it still updates and takes touches); it replaces the previous one.
	 * */
	public void setBackground(IEntity pBackground){
		if(mBackground != null){
			detachChild(mBackground);
		}
		mBackground = pBackground;
		attachChild(pBackground, 0);
	}
	
}
