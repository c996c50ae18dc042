/*
 * Tests the end of a round with stored state. at writes the map, level and score that Rounds.game
 * builds the round from. lost runs the time out and declines the revive, and scene waits up to 10
 * s for a scene type to be on top. With payment shadowed as paid, topping up wins the round.
 * Closing the lost panel saves only the records that beat the stored ones for that map, and
 * winning map 1's level 20 opens FinishScene.
 */
package com.obdeto.goldenminer.entity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.wimipay.sdk.ShadowWimiPaySdk;

import com.obdeto.goldenminer.Launcher;
import com.obdeto.goldenminer.MainActivity;
import com.obdeto.goldenminer.Rounds;
import com.obdeto.goldenminer.entity.mineral.BaseMineralSprite;
import com.obdeto.goldenminer.scene.FinishScene;
import com.obdeto.goldenminer.scene.GameScene;
import com.obdeto.goldenminer.scene.ShopScene;
import com.obdeto.goldenminer.util.Shared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** A round's end: the lost panel, the end panel's records, the won round's next scene. */
@RunWith(RobolectricTestRunner.class)
public class GameLostGroup2Test {

	/**
	 * Must run before Rounds.game, because the scene reads these values when it is built.
	 */
	private static void at(MainActivity activity, int map, int level, int score) {
		Shared.setMapId(activity, map);
		Shared.setLevel(activity, level);
		Shared.setScore(activity, score);
	}

	private static void scene(final MainActivity activity, final Class<?> type) throws Exception {
		Rounds.until(type.getSimpleName(), 10, new Callable<Boolean>() {
			public Boolean call() {
				return type.isInstance(Launcher.top(activity));
			}
		});
	}

	/** Time up, revive declined: the lost panel. */
	private static void lost(MainActivity activity, GameScene game) throws Exception {
		Rounds.timeUp(activity, game, "BT_close");
		Rounds.tap(activity, "BT_close");
		Rounds.shows(activity, "gamelost_bg2", 10);
	}

	@Test
	@Config(shadows = ShadowWimiPaySdk.class)
	public void paidTopUpWinsTheRoundAndOpensShopForNextLevel() throws Exception {
		MainActivity activity = Rounds.start();
		at(activity, 1, 1, 200);
		GameScene game = Rounds.game(activity);
		lost(activity, game);
		Rounds.tap(activity, "BT_next");
		Rounds.shows(activity, "level_game_success", 1);
		assertEquals("成功过关", ShadowToast.getTextOfLatestToast());
		// The score goes from the stored 200 to 3200 and is saved together with level 2 before the
		// shop opens.
		assertEquals(3200, game.getmScoreGroup().getCurScore());
		scene(activity, ShopScene.class);
		assertEquals(2, Shared.getLevel(activity));
		assertEquals(3200, Shared.getScore(activity));
	}

	@Test
	public void endPanelSavesOnlyHigherRecordsOfItsMap() throws Exception {
		MainActivity activity = Rounds.start();
		at(activity, 2, 3, 500);
		// Stored records: map 2 has max level 5 and max score 100, and map 1 has max score 7.
		Shared.setMaxLevel(activity, 5, 2);
		Shared.setMaxScore(activity, 100, 2);
		Shared.setMaxScore(activity, 7, 1);
		lost(activity, Rounds.game(activity));
		Rounds.tap(activity, "BT_close");
		// Waits for the end panel, shown by tile 3 of lost_number, before reading the records.
		Rounds.shows(activity, "lost_number#3", 1);
		// 500 beats 100 and is saved, level 3 does not beat 5 so 5 stays, and map 1's 7 is left as
		// it was.
		assertEquals(500, Shared.getMaxScore(activity, 2));
		assertEquals(5, Shared.getMaxLevel(activity, 2));
		assertEquals(7, Shared.getMaxScore(activity, 1));
	}

	/** Won at map 1's level 20 (score from a catch scored by the game): fireworks, success, then FinishScene. */
	@Test
	public void wonAtMapsLastLevelOpensFinishScene() throws Exception {
		MainActivity activity = Rounds.start();
		at(activity, 1, 20, 0);
		GameScene game = Rounds.game(activity);
		// The stored score is set to the target, and one catch with a positive score is counted
		// through the score manager, so the round is won at time up.
		Shared.setScore(activity, game.getmScoreGroup().getTargetScore());
		for (BaseMineralSprite mineral : game.getmWholeGroup().getMineralGroup().getMineralList()) {
			if (mineral.getScore() > 0) {
				game.getmScoreManager().updateCurScore(mineral);
				break;
			}
		}
		Rounds.timeUp(activity, game, "level_game_success");
		assertTrue(game.isPass());
		assertTrue(Launcher.screen(activity).contains("  cracker"));
		scene(activity, FinishScene.class);
		// At the map's last level, the stored level stays at 20 and map 1's max level becomes 20.
		assertEquals(20, Shared.getLevel(activity));
		assertEquals(20, Shared.getMaxLevel(activity, 1));
	}
}
