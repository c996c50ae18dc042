// Stand-in for AndEngine GLES1 (org.anddev.andengine), written for this project from its callers; no GL, no drawing.
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.entity.shape.RectangularShape;

/** The rectangle of the scene that the screen shows. */
public class Camera {
	private final float mMinX, mMinY, mMaxX, mMaxY;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mMinX = pX;
		mMinY = pY;
		mMaxX = pX + pWidth;
		mMaxY = pY + pHeight;
	}

	public float getMinX() {
		return mMinX;
	}

	public float getMaxX() {
		return mMaxX;
	}

	public float getMinY() {
		return mMinY;
	}

	public float getMaxY() {
		return mMaxY;
	}

	public float getWidth() {
		return mMaxX - mMinX;
	}

	public float getHeight() {
		return mMaxY - mMinY;
	}

	/** Whether the bounds of the shape's corners in the scene (all transforms applied) meet this rectangle. */
	public boolean isRectangularShapeVisible(RectangularShape pRectangularShape) {
		final float[] corners = pRectangularShape.getSceneCorners();
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (int i = 0; i < corners.length; i += 2) {
			minX = Math.min(minX, corners[i]);
			maxX = Math.max(maxX, corners[i]);
			minY = Math.min(minY, corners[i + 1]);
			maxY = Math.max(maxY, corners[i + 1]);
		}
		return maxX >= mMinX && minX <= mMaxX && maxY >= mMinY && minY <= mMaxY;
	}
}
