/*
 * Drives the finish screen on the Robolectric-hosted game. One test reaches it the way a won last
 * level does, and the other starts it directly. Both check that leaving it lands on map select
 * with exactly two started scenes. Scene changes are pushed onto the engine's update thread and
 * then given simulated time, so assertions read the settled scene stack.
 */
package com.obdeto.goldenminer.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obdeto.engine.entity.scene.ObdeToScene;
import com.obdeto.goldenminer.Launcher;
import com.obdeto.goldenminer.MainActivity;
import com.obdeto.goldenminer.util.Shared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FinishSceneTest {

	/**
	 * Scene switches run on the update thread, and the half second passed afterwards lets the
	 * queued runnable and the scene's entry finish before the caller asserts.
	 */
	private static void start(final MainActivity activity, final ObdeToScene scene) throws Exception {
		activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				Launcher.top(activity).startScene(scene);
			}
		});
		Launcher.pass(0.5);
	}

	@Test
	public void lastLevelWonOpensFinishAndATapOpensMapSelect() throws Exception {
		final MainActivity activity = Launcher.start();
		Launcher.pass(8);
		// Map 1 level 20 is the last level of map 1, since the level table in MapInfosManagerTest
		// gives map 1 twenty levels. Advancing from it therefore opens FinishScene rather than the
		// next round.
		Shared.setMapId(activity, 1);
		Shared.setLevel(activity, 20);
		start(activity, new GameScene());
		// What the won round runs once its fireworks are over.
		activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				((GameScene) Launcher.top(activity)).setNextLevel();
			}
		});
		Launcher.pass(0.5);
		assertTrue(Launcher.top(activity) instanceof FinishScene);
		Launcher.command(activity, "tap 400 240");
		assertTrue(Launcher.top(activity) instanceof LevelScene);
		// Two started scenes remain after the tap, as after the back key in the next test.
		assertEquals(2, MenuSceneTest.scenes(activity));
	}

	@Test
	public void aKeyOpensMapSelectOnce() throws Exception {
		MainActivity activity = Launcher.start();
		Launcher.pass(8);
		start(activity, new FinishScene());
		Launcher.command(activity, "back");
		assertTrue(Launcher.top(activity) instanceof LevelScene);
		assertEquals(2, MenuSceneTest.scenes(activity));
		assertFalse(activity.isFinishing());
	}
}
