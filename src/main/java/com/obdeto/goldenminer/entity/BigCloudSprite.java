/*
 * Drifts a large cloud sprite back and forth across the screen at 15 pixels per second. It starts
 * rightward and turns left once its left edge passes DESIRED_WIDTH. It turns right again only
 * after it has slid fully off the left edge, where mX plus its width drops below 0.
 */
package com.obdeto.goldenminer.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.goldenminer.util.Constant;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;

public class BigCloudSprite extends PackerSprite {
	private PhysicsHandler mPhysicsHandler ;

	public BigCloudSprite(float pX, float pY, String name) {
		super(pX, pY, name);
		mPhysicsHandler = new PhysicsHandler(this);
		this.registerUpdateHandler(mPhysicsHandler);
		mPhysicsHandler.setVelocityX(15);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mX+this.getWidth()<0) {
			mPhysicsHandler.setVelocityX(15);
		}else if (mX >Constant.DESIRED_WIDTH) {
			mPhysicsHandler.setVelocityX(-15);
		}
	}

}
