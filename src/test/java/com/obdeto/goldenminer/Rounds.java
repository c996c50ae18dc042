package com.obdeto.goldenminer;

import static org.junit.Assert.assertTrue;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.goldenminer.scene.GameScene;
import com.obdeto.goldenminer.scene.MenuScene;
import com.obdeto.goldenminer.util.Constant;
import com.obdeto.goldenminer.util.Shared;

import org.anddev.andengine.entity.IEntity;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Helpers for the tests of a round's end; not a test. */
public class Rounds {

	/** Started as the launcher starts it, on the menu, no revive offered yet; music off (a setting), as a looping
	 * track under ShadowMediaPlayer piles up looper messages in a long round. */
	public static MainActivity start() throws Exception {
		Constant.INPUTREVIVE = 0;
		Shared.setIsMusic(RuntimeEnvironment.getApplication(), false);
		final MainActivity activity = Launcher.start();
		until("menu", 20, new Callable<Boolean>() {
			public Boolean call() {
				return Launcher.top(activity) instanceof MenuScene;
			}
		});
		return activity;
	}

	/** From the menu, a GameScene of the stored map, level and score, once its clock runs. */
	public static GameScene game(final MainActivity activity) throws Exception {
		activity.runOnUpdateThread(new Runnable() {
			public void run() {
				Launcher.top(activity).startScene(new GameScene());
			}
		});
		return playing(activity);
	}

	public static GameScene playing(final MainActivity activity) throws Exception {
		until("play starts", 20, new Callable<Boolean>() {
			public Boolean call() {
				return Launcher.top(activity) instanceof GameScene && ((GameScene) Launcher.top(activity)).isPlayingGame();
			}
		});
		return (GameScene) Launcher.top(activity);
	}

	/** One second left; then waits for what time up shows (the revive dialog or the round's end). */
	public static void timeUp(MainActivity activity, GameScene game, String shown) throws Exception {
		game.getmTimeGroup().updateTimeCount(1 - game.getmTimeGroup().getTimeCount());
		shows(activity, shown, 10);
	}

	public static void shows(final MainActivity activity, final String region, double seconds) throws Exception {
		until(region + " shown", seconds, new Callable<Boolean>() {
			public Boolean call() {
				return Launcher.screen(activity).contains("  " + region + " [");
			}
		});
	}

	/** Taps the centre of the last listed sprite of that region. */
	public static void tap(MainActivity activity, String region) throws Exception {
		Matcher m = Pattern.compile("  " + Pattern.quote(region) + " \\[(-?\\d+),(-?\\d+) (-?\\d+),(-?\\d+)\\]")
				.matcher(Launcher.screen(activity));
		String at = null;
		while (m.find()) {
			at = (Integer.parseInt(m.group(1)) + Integer.parseInt(m.group(3))) / 2 + " "
					+ (Integer.parseInt(m.group(2)) + Integer.parseInt(m.group(4))) / 2;
		}
		assertTrue(region + " not on screen", at != null);
		Launcher.command(activity, "tap " + at);
	}

	public static PackerSprite find(IEntity entity, String region) {
		if (entity instanceof PackerSprite && region.equals(((PackerSprite) entity).getRegionName())) {
			return (PackerSprite) entity;
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			PackerSprite found = find(entity.getChild(i), region);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Polls every 0.1 s of game time (never less real time), up to the given game seconds. */
	public static void until(String what, double seconds, Callable<Boolean> condition) throws Exception {
		for (double t = 0; !condition.call(); t += 0.1) {
			assertTrue("timed out waiting for " + what, t < seconds);
			Launcher.pass(0.1);
		}
	}
}
