// Stand-in for AndEngine GLES1 (org.anddev.andengine), written for this project from its callers; no GL, no drawing.
package org.anddev.andengine.engine.handler.physics;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.IEntity;

/** Moves its entity by velocity, and the velocity by acceleration, each tick while enabled. */
public class PhysicsHandler implements IUpdateHandler {
	private final IEntity mEntity;
	private boolean mEnabled = true;
	private float mVelocityX, mVelocityY, mAccelerationX;

	public PhysicsHandler(IEntity pEntity) {
		mEntity = pEntity;
	}

	public boolean isEnabled() {
		return mEnabled;
	}

	public void setEnabled(boolean pEnabled) {
		mEnabled = pEnabled;
	}

	public void setVelocityX(float pVelocityX) {
		mVelocityX = pVelocityX;
	}

	public void setVelocityY(float pVelocityY) {
		mVelocityY = pVelocityY;
	}

	public void setAccelerationX(float pAccelerationX) {
		mAccelerationX = pAccelerationX;
	}

	@Override
	public final void onUpdate(float pSecondsElapsed) {
		onUpdate(pSecondsElapsed, mEntity);
	}

	protected void onUpdate(float pSecondsElapsed, IEntity pEntity) {
		if (mEnabled) {
			mVelocityX += mAccelerationX * pSecondsElapsed;
			if (mVelocityX != 0 || mVelocityY != 0) {
				pEntity.setPosition(pEntity.getX() + mVelocityX * pSecondsElapsed, pEntity.getY() + mVelocityY * pSecondsElapsed);
			}
		}
	}

	@Override
	public void reset() {
		mVelocityX = mVelocityY = mAccelerationX = 0;
	}
}
