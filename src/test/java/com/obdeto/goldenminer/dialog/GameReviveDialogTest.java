/*
 * Tests the revive dialog shown at time up. Rounds builds the round and waits on the screen text.
 * notFree forces the paid kind of revive, the test with the ShadowWimiPaySdk config is answered
 * paid, and the test without it sees the payment fail. Constant.INPUTREVIVE is static and the
 * tests change it, so @After sets it back to 0.
 */
package com.obdeto.goldenminer.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.wimipay.sdk.ShadowWimiPaySdk;

import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.goldenminer.Launcher;
import com.obdeto.goldenminer.MainActivity;
import com.obdeto.goldenminer.Rounds;
import com.obdeto.goldenminer.scene.GameScene;
import com.obdeto.goldenminer.scene.LevelScene;
import com.obdeto.goldenminer.util.Constant;
import com.obdeto.goldenminer.util.Shared;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class GameReviveDialogTest {

	/** The count of revives offered is static: the next test starts as a fresh start would. */
	@After
	public void freshCount() {
		// 0 is the value Rounds.start also sets before each round.
		Constant.INPUTREVIVE = 0;
	}

	/** Time up below target, through the menu and map select: a free revive, then close, lost, end, map select. */
	@Test
	public void timeUpBelowTargetRevivesThenCloseLosesToMapSelect() throws Exception {
		MainActivity activity = Rounds.start();
		Rounds.tap(activity, "BT_startGame");
		final MainActivity a = activity;
		Rounds.until("map 1 in place", 10, new Callable<Boolean>() {
			public Boolean call() {
				// Waits until level_ks sits exactly here, so the tap lands at its centre,
				// ((210+590)/2, (65+415)/2) = (400, 240).
				return Launcher.screen(a).contains("  level_ks [210,65 590,415]");
			}
		});
		Rounds.tap(activity, "level_ks");
		GameScene game = Rounds.playing(activity);
		// With INPUTREVIVE at 0, the first time up offers the free revive.
		Rounds.timeUp(activity, game, "T_reviveFree");
		assertTrue(Launcher.top(activity) instanceof GameReviveDialog);
		Rounds.tap(activity, "BT_revive");
		assertSame(game, Launcher.top(activity));
		// Tile 0 of add_clock shows after a free revive, and tile 2 after a paid one (see the last
		// test).
		assertTrue(Launcher.screen(activity).contains("  add_clock#0 ["));
		// A free revive restores at least 9 seconds to the same GameScene.
		assertTrue(game.getmTimeGroup().getTimeCount() >= 9);
		// Declining this revive with BT_close leads to the lost panel, and closing that leads to
		// the level confirm.
		Rounds.timeUp(activity, game, "BT_close");
		Rounds.tap(activity, "BT_close");
		Rounds.shows(activity, "gamelost_bg2", 10);
		Rounds.tap(activity, "BT_close");
		Rounds.shows(activity, "level_confirm_button", 1);
		// Losing leaves map 1's max level at 1.
		assertEquals(1, Shared.getMaxLevel(activity, 1));
		Rounds.tap(activity, "level_confirm_button");
		assertTrue(Launcher.top(activity) instanceof LevelScene);
	}

	/** Shows a revive that is not free (a not-free draw may still come out free: that one is taken). */
	private static void notFree(MainActivity activity, GameScene game) throws Exception {
		// With 2, each time up shows a revive whose kind is drawn.
		Constant.INPUTREVIVE = 2;
		// Free draws are taken and time is run out again. The test fails once ten free draws have
		// been taken and an eleventh comes up.
		for (int i = 0; ; i++) {
			Rounds.timeUp(activity, game, "BT_revive");
			if (Launcher.screen(activity).contains("  T_reviveNoFree [")) {
				return;
			}
			assertTrue("ten free draws in a row", i < 10);
			Rounds.tap(activity, "BT_revive");
		}
	}

	@Test
	public void unpaidReviveToastsAndUnpaidTopUpEnablesLostButtonAgain() throws Exception {
		MainActivity activity = Rounds.start();
		GameScene game = Rounds.game(activity);
		notFree(activity, game);
		Rounds.tap(activity, "BT_revive");
		Launcher.pass(0.2);
		// Unpaid: a toast appears, the dialog stays on top, and the time stays at 0.
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertTrue(Launcher.top(activity) instanceof GameReviveDialog);
		assertEquals(0, game.getmTimeGroup().getTimeCount());
		Rounds.tap(activity, "BT_close");
		Rounds.shows(activity, "gamelost_bg2", 10);
		ButtonEntity next = (ButtonEntity) Rounds.find(game, "BT_next");
		// mEnabled is private, so it is read by reflection.
		Field enabled = ButtonEntity.class.getDeclaredField("mEnabled");
		enabled.setAccessible(true);
		Rounds.tap(activity, "BT_next");
		// After an unpaid top-up, BT_next is enabled again, the lost panel stays, and the round is
		// not passed.
		assertTrue(enabled.getBoolean(next));
		assertTrue(Launcher.screen(activity).contains("  gamelost_bg2 ["));
		assertFalse(game.isPass());
	}

	@Test
	@Config(shadows = ShadowWimiPaySdk.class)
	public void paidReviveAddsSixtySeconds() throws Exception {
		MainActivity activity = Rounds.start();
		GameScene game = Rounds.game(activity);
		notFree(activity, game);
		Rounds.tap(activity, "BT_revive");
		Launcher.pass(0.2);
		assertSame(game, Launcher.top(activity));
		// A paid revive gives at least 59 s, and play goes on in the same scene.
		assertTrue(game.getmTimeGroup().getTimeCount() >= 59);
		assertTrue(Launcher.screen(activity).contains("  add_clock#2 ["));
		assertTrue(game.isPlayingGame());
	}
}
