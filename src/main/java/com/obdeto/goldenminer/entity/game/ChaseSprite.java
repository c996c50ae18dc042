/*
 * Sprite that falls at 100 units per second through a PhysicsHandler and freezes once its centre
 * reaches the scene's vertical centre.
 */
package com.obdeto.goldenminer.entity.game;

import android.util.Log;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.goldenminer.scene.GameScene;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;

@Deprecated
public class ChaseSprite extends PackerSprite {

	private PhysicsHandler mPhysicsHandler;
	private GameScene gameScene;

	public ChaseSprite(float pX, float pY, String pTextureName,
			GameScene gameScene) {
		super(pX, pY, pTextureName);
		this.gameScene = gameScene;
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(mPhysicsHandler);
		// Positive y velocity moves the sprite down the screen in AndEngine's coordinates.
		mPhysicsHandler.setVelocityY(100f);
	}

	public PhysicsHandler getmPhysicsHandler() {
		return mPhysicsHandler;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.getCentreY() >= gameScene.getCentreY()) {
			// Ignoring updates stops every update handler on the sprite, including the physics
			// one, and nothing here turns updates back on.
			setIgnoreUpdate(true);
			Log.d("tag", "ChaseSprite.setIgnoreUpdate(true);");
		}
	}

}
