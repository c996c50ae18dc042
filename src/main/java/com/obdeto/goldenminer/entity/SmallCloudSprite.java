/*
 * Moves a cloud sprite horizontally at 10 units per second. It reverses at either edge, so it
 * drifts back and forth within DESIRED_WIDTH.
 */
package com.obdeto.goldenminer.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.goldenminer.util.Constant;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;

public class SmallCloudSprite extends PackerSprite{
	private PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);
	
	public SmallCloudSprite(float pX, float pY, String pName) {
		super(pX, pY, pName);
		registerUpdateHandler(mPhysicsHandler);
		mPhysicsHandler.setVelocityX(-10);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// After the physics step, a cloud past the left edge turns right, and one whose right edge
		// passes DESIRED_WIDTH turns left. Its initial velocity of -10 means it first drifts left.
		if(mX < 0) {
			mPhysicsHandler.setVelocityX(10);
		}else if(mX + getWidth() > Constant.DESIRED_WIDTH) {
			mPhysicsHandler.setVelocityX(-10);
		}
	}

}
