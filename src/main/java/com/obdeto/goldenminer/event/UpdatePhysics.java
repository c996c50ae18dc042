/*
 * Makes a physics handler clamp long frames: any frame above 0.5 s moves the entity as if only
 * 0.02 s had passed.
 */
package com.obdeto.goldenminer.event;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.IEntity;

public class UpdatePhysics extends PhysicsHandler {

	

	public UpdatePhysics(IEntity pEntity) {
		super(pEntity);
	}

	@Override
	protected void onUpdate(float pSecondsElapsed, IEntity pAffectedEntity) {
		super.onUpdate(pSecondsElapsed>.5f?.02f:pSecondsElapsed, pAffectedEntity);	
	}
	
	
}
