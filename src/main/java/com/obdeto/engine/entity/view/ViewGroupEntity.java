package com.obdeto.engine.entity.view;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.RectangularShape;

/**
 * A group of entities placed by its origin; its size is measured from its children (from the
 * origin to their farthest right and bottom edges, unscaled) each time it is asked.
 * */
public class ViewGroupEntity extends Entity implements IPositionable{
	
	public ViewGroupEntity(float pX, float pY){
		super(pX, pY);
	}
	
	public float getWidth(){
		return measure(true);
	}
	
	public float getHeight(){
		return measure(false);
	}
	
	private float measure(boolean pWidth){
		float size = 0;
		for(int i = 0 ; i < getChildCount() ; i++){
			final IEntity child = getChild(i);
			if(child instanceof RectangularShape){
				final RectangularShape shape = (RectangularShape) child;
				size = Math.max(size, pWidth ? shape.getX() + shape.getWidth() : shape.getY() + shape.getHeight());
			}else if(child instanceof ViewGroupEntity){
				final ViewGroupEntity group = (ViewGroupEntity) child;
				size = Math.max(size, pWidth ? group.getX() + group.getWidth() : group.getY() + group.getHeight());
			}
		}
		return size;
	}
	
}
