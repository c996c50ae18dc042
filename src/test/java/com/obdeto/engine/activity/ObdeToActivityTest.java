/*
 * Checks the activity's scene stack. A scene started for a result pauses the scene below it, and
 * when it finishes the scene below gets onSceneResult with the request code, the result code and
 * the bundle, then resumes. Recorder logs each lifecycle call as a word, so the whole order can be
 * asserted as one string.
 */
package com.obdeto.engine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.ObdeToScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.goldenminer.Launcher;
import com.obdeto.goldenminer.MainActivity;
import com.obdeto.goldenminer.scene.MenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObdeToActivityTest {

	/** Writes down what the activity does to it. */
	static class Recorder extends ObdeToScene {
		final StringBuilder calls = new StringBuilder();
		SceneBundle bundle;

		@Override
		public void onCreate(SceneBundle pBundle) {
			calls.append("create ");
			bundle = pBundle;
		}

		@Override
		public void onPause() {
			calls.append("pause ");
		}

		@Override
		public void onResume() {
			calls.append("resume ");
		}

		@Override
		public void onDestroy() {
			calls.append("destroy ");
		}

		@Override
		public void onSceneResult(int pRequestCode, int pResultCode, SceneBundle pResultBundle) {
			calls.append("result " + pRequestCode + " " + pResultCode + " ");
			bundle = pResultBundle;
		}
	}

	@Test
	public void sceneResultReachesSceneBelow() throws Exception {
		MainActivity activity = Launcher.start();
		// Waits up to 30 s (60 steps of 0.5 s) for the start screens to give way to the menu.
		for (int i = 0; i < 60 && !(Launcher.top(activity) instanceof MenuScene); i++) {
			Launcher.pass(0.5);
		}
		assertTrue(Launcher.top(activity) instanceof MenuScene);
		Recorder below = new Recorder();
		SceneBundle start = new SceneBundle().putObjectExtra("level", 3);
		// startScene returns the scene it was given and passes the start bundle to that scene's
		// onCreate.
		assertSame(below, activity.startScene(below, start));
		assertSame(start, below.bundle);
		assertSame(below, Launcher.top(activity));

		Recorder above = new Recorder();
		activity.startSceneForResult(above, 7);
		assertSame(above, Launcher.top(activity));
		// A full scene on top hides the scene below it.
		assertFalse(below.isVisible());
		SceneBundle result = new SceneBundle();
		above.setResult(2, result);
		above.finish();
		// A second finish adds nothing: the strings below show one destroy and one result.
		above.finish();
		// "result 7 2" is the request code from startSceneForResult, then the code given to
		// setResult, and it arrives before resume.
		assertEquals("create pause result 7 2 resume ", below.calls.toString());
		assertEquals("create destroy ", above.calls.toString());
		assertSame(result, below.bundle);
		assertSame(below, Launcher.top(activity));
		assertTrue(below.isVisible());

		activity.startScene(new DialogScene());
		// Unlike a full scene, a DialogScene on top leaves the scene below visible.
		assertTrue(below.isVisible());
		Launcher.top(activity).finish();
		activity.startScene(new Recorder()).finish();
		// Each of the two scenes started on top paused and then resumed the scene below, adding
		// "pause resume" twice, with no result because neither was started for one.
		assertEquals("create pause result 7 2 resume pause resume pause resume ", below.calls.toString());
	}
}
