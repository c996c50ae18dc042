/*
 * Checks the pause menu and the exit dialog during a round. Pausing freezes the hook and the
 * clock, and the pause toggles save music and sound. Both the pause path and the back-key path
 * return to map select or the menu with a single started scene. Each test first reaches play
 * through GameSceneTest.play.
 */
package com.obdeto.goldenminer.scene;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obdeto.goldenminer.Launcher;
import com.obdeto.goldenminer.MainActivity;
import com.obdeto.goldenminer.tool.MusicsManager;
import com.obdeto.goldenminer.util.Shared;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseSceneTest {

	/**
	 * The hook's scene corners serve as a fingerprint of where the hook is.
	 */
	private static float[] hook(GameScene g) {
		return g.getmWholeGroup().getRodHookGroup().getHookSprite().getSceneCorners();
	}

	@Test
	public void pauseFreezesTheGameUntilContinueThenMapSelect() throws Exception {
		MainActivity a = Launcher.start();
		GameScene g = GameSceneTest.play(a);
		// Fires the hook so it is moving when the game is paused.
		Launcher.command(a, "tap 400 300");
		Launcher.command(a, "tap 773 453");
		assertTrue(Launcher.top(a) instanceof PauseScene);
		float[] hook = hook(g);
		int time = g.getmTimeGroup().getTimeCount();
		Launcher.pass(2);
		// Two paused seconds leave the hook corners and the clock exactly as they were.
		assertArrayEquals(hook, hook(g), 0);
		assertEquals(time, g.getmTimeGroup().getTimeCount());
		// Continue resumes the round, and half a second later the hook has moved.
		Launcher.command(a, "tap 400 150");
		assertTrue(Launcher.top(a) instanceof GameScene);
		Launcher.pass(0.5);
		assertFalse(Arrays.equals(hook, hook(g)));
		Launcher.command(a, "tap 773 453");
		// From a second pause, this tap goes to map select.
		Launcher.command(a, "tap 400 240");
		assertTrue(Launcher.top(a) instanceof LevelScene);
		assertEquals(1, MenuSceneTest.scenes(a));
	}

	@Test
	public void pauseTogglesMusicAndSoundThenGoesToMenu() throws Exception {
		MainActivity a = Launcher.start();
		GameSceneTest.play(a);
		Launcher.command(a, "tap 773 453");
		assertTrue(MusicsManager.getGame_bgMusic().isPlaying());
		Launcher.command(a, "tap 770 455");
		assertFalse(Shared.getIsMusic(a));
		assertFalse(MusicsManager.getGame_bgMusic().isPlaying());
		assertTrue(Launcher.screen(a).contains("pasuse_button_music#1"));
		Launcher.command(a, "tap 770 455");
		assertTrue(Shared.getIsMusic(a));
		assertTrue(MusicsManager.getGame_bgMusic().isPlaying());
		Launcher.command(a, "tap 770 395");
		assertFalse(Shared.getIsSound(a));
		Launcher.command(a, "tap 400 330");
		assertTrue(Launcher.top(a) instanceof MenuScene);
		assertEquals(1, MenuSceneTest.scenes(a));
	}

	@Test
	public void backOpensExitGameWhoseNoClosesAndYesGoesToMenu() throws Exception {
		MainActivity a = Launcher.start();
		GameScene g = GameSceneTest.play(a);
		Launcher.command(a, "back");
		assertTrue(Launcher.top(a) instanceof ExitGameScene);
		int time = g.getmTimeGroup().getTimeCount();
		// Leaving the app and coming back resumes the dialog alone.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
		Launcher.pass(1.5);
		assertEquals(time, g.getmTimeGroup().getTimeCount());
		Launcher.command(a, "tap 475 281");
		assertTrue(Launcher.top(a) instanceof GameScene);
		Launcher.pass(1.5);
		// After No, the clock counts down again.
		assertTrue(g.getmTimeGroup().getTimeCount() < time);
		Launcher.command(a, "back");
		Launcher.command(a, "tap 324 281");
		assertTrue(Launcher.top(a) instanceof MenuScene);
		assertEquals(1, MenuSceneTest.scenes(a));
	}
}
