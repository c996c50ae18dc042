/*
 * Checks that pausing the activity stops both the engine and the background music, and that
 * resuming starts both again. It first lets 8 s pass and requires both to be running before it
 * pauses.
 */
package com.obdeto.goldenminer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.media.MediaPlayer;

import androidx.test.platform.app.InstrumentationRegistry;

import com.obdeto.goldenminer.tool.MusicsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void pauseStopsEngineAndMusicResumeStartsThem() throws Exception {
		MainActivity activity = Launcher.start();
		Launcher.pass(8);
		MediaPlayer music = MusicsManager.getGame_bgMusic();
		assertTrue(activity.getEngine().isRunning());
		assertTrue(music.isPlaying());
		Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
		// Instrumentation runs only the pause and resume callbacks, and the activity is not
		// stopped in between.
		instrumentation.callActivityOnPause(activity);
		assertFalse(activity.getEngine().isRunning());
		assertFalse(music.isPlaying());
		instrumentation.callActivityOnResume(activity);
		assertTrue(activity.getEngine().isRunning());
		assertTrue(music.isPlaying());
	}
}
