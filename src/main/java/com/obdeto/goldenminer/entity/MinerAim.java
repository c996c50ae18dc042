/*
 * Walks the menu miner off the right side of the screen and then opens LevelScene. Until move is
 * called it shows tile 4 and stays still, because the physics handler is built but not yet
 * registered.
 */
package com.obdeto.goldenminer.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.goldenminer.scene.BaseScene;
import com.obdeto.goldenminer.scene.LevelScene;

import java.util.Arrays;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;

public class MinerAim extends PackerSprite {
	private PhysicsHandler mPhysicsHandler;
	private BaseScene mBaseScene;

	public MinerAim(final float pX, final float pY, final String name, final BaseScene mBaseScene) {
		super(pX, pY, name);
		this.mBaseScene = mBaseScene;
		mPhysicsHandler = new PhysicsHandler(this);
		// Moves right at 50 px/s, gaining 100 px/s each second, so it reaches 150 px/s after one
		// second.
		mPhysicsHandler.setVelocityX(50);
		mPhysicsHandler.setAccelerationX(100);
		initView();
	}

	private void initView() {
		this.setCurrentTileIndex(4);
	}

	public void move() {
		final long[] frameDuration = new long[4];
		Arrays.fill(frameDuration, 300); 
		// Loops tiles 0 to 3 at 300 ms each. The array length must match those 4 tiles.
		animate(frameDuration, 0, 3, true);
		registerUpdateHandler(mPhysicsHandler);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsScaled) {
		super.onManagedUpdate(pSecondsScaled);
		// Requires a running animation, and that animation is stopped inside, so the scene switch
		// happens only once.
		if (getLeftX() > mBaseScene.getRightX() && isAnimationRunning()) {
			stopAnimation();
			clearUpdateHandlers();
			mBaseScene.startScene(new LevelScene());
			mBaseScene.finish();
		}
	}
}
