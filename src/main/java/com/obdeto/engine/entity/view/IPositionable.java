/*
 * Gives edge and centre getters and setters on top of five members that sprites and groups supply;
 * every default works from the current origin and size, so a setter moves the entity and never
 * resizes it.
 */
package com.obdeto.engine.entity.view;

/**
 * Edges and centre of an entity placed by its origin, in its parent's units, unscaled; shared by
 * sprites and groups.
 * */
public interface IPositionable{
	
	float getX();
	
	float getY();
	
	float getWidth();
	
	float getHeight();
	
	void setPosition(float pX, float pY);
	
	default float getLeftX(){
		return getX();
	}
	
	default float getTopY(){
		return getY();
	}
	
	default float getRightX(){
		return getX() + getWidth();
	}
	
	default float getBottomY(){
		return getY() + getHeight();
	}
	
	default float getCentreX(){
		return getX() + getWidth() / 2;
	}
	
	default float getCentreY(){
		return getY() + getHeight() / 2;
	}
	
	default void setLeftPositionX(float pLeftX){
		setPosition(pLeftX, getY());
	}
	
	default void setTopPositionY(float pTopY){
		setPosition(getX(), pTopY);
	}
	
	default void setRightPositionX(float pRightX){
		// The origin sits one width left of the right edge: width 40 and setRightPositionX(100)
		// put x at 60.
		setPosition(pRightX - getWidth(), getY());
	}
	
	default void setBottomPositionY(float pBottomY){
		setPosition(getX(), pBottomY - getHeight());
	}
	
	default void setCentrePositionX(float pCentreX){
		// Width 40 centred on 100 gives x 80.
		setPosition(pCentreX - getWidth() / 2, getY());
	}
	
	default void setCentrePositionY(float pCentreY){
		setPosition(getX(), pCentreY - getHeight() / 2);
	}
	
	default void setCentrePosition(float pCentreX, float pCentreY){
		setPosition(pCentreX - getWidth() / 2, pCentreY - getHeight() / 2);
	}
	
}
