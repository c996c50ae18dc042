/*
 * Checks the map select screen: starting an unlocked map, turning pages by swipe and by arrow, a
 * locked map's unlock dialog, and going back to the menu. Page state is read from the displayed
 * LevelGroup child and from the page indicator in the screen dump. A turn counts only when both
 * agree.
 */
package com.obdeto.goldenminer.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obdeto.goldenminer.Launcher;
import com.obdeto.goldenminer.MainActivity;
import com.obdeto.goldenminer.dialog.UnlockDialog;
import com.obdeto.goldenminer.entity.level.LevelGroup;
import com.obdeto.goldenminer.util.Shared;

import org.anddev.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelSceneTest {

	/** Menu, then Start: the miner walks off and map select opens. */
	public static MainActivity levels() throws Exception {
		MainActivity activity = Launcher.start();
		Launcher.pass(8);
		Launcher.command(activity, "tap 400 419");
		Launcher.pass(4);
		assertTrue(Launcher.top(activity) instanceof LevelScene);
		return activity;
	}

	/** Index of the page shown, after checking that it sits where the first page was slid in. */
	private static int page(MainActivity activity) throws Exception {
		// Half a second lets any slide finish before positions are read.
		Launcher.pass(0.5);
		IEntity scene = Launcher.top(activity);
		int page = -1;
		// n counts only LevelGroup children, so it is the page index whatever other children the
		// scene has.
		for (int i = 0, n = 0; i < scene.getChildCount(); i++) {
			if (scene.getChild(i) instanceof LevelGroup) {
				LevelGroup group = (LevelGroup) scene.getChild(i);
				if (group.isDisplay()) {
					// A shown page must have come to rest at x 210.
					assertEquals(210, group.getX(), 1);
					page = n;
				}
				n++;
			}
		}
		// The indicator for the shown page sits 29 px further right per page, so page 2 starts at
		// x 343.
		assertTrue(Launcher.screen(activity).contains("round_page#1 [" + (285 + 29 * page) + ","));
		return page;
	}

	@Test
	public void unlockedMapStartsTheGameAtLevelOne() throws Exception {
		MainActivity activity = levels();
		// Stale level and score are stored first to show that entering a map resets them.
		Shared.setLevel(activity, 7);
		Shared.setScore(activity, 500);
		Launcher.command(activity, "tap 400 240");
		assertTrue(Launcher.top(activity) instanceof GameScene);
		assertEquals(1, Shared.getMapId(activity));
		assertEquals(1, Shared.getLevel(activity));
		assertEquals(0, Shared.getScore(activity));
		assertEquals(1, MenuSceneTest.scenes(activity));
	}

	@Test
	public void swipeTurnsThePageOnlyPast50Px() throws Exception {
		MainActivity activity = levels();
		// A 30 px drag left stays on page 0 and the next 40 px drag right also stays; only the 200
		// px drag left turns the page.
		Launcher.command(activity, "drag 500 240 470 240");
		assertEquals(0, page(activity));
		Launcher.command(activity, "drag 300 240 340 240");
		assertEquals(0, page(activity));
		Launcher.command(activity, "drag 500 240 300 240");
		assertEquals(1, page(activity));
		Launcher.command(activity, "drag 300 240 340 240");
		assertEquals(1, page(activity));
		Launcher.command(activity, "drag 300 240 500 240");
		assertEquals(0, page(activity));
		// The first page has nothing on its left: it springs back.
		Launcher.command(activity, "drag 300 240 500 240");
		assertEquals(0, page(activity));
		assertTrue(Launcher.top(activity) instanceof LevelScene);
	}

	@Test
	public void arrowsTurnPagesAndHideAtTheEnds() throws Exception {
		MainActivity activity = levels();
		assertFalse(Launcher.screen(activity).contains("level_round_button_l"));
		// Four taps on the right arrow reach page 4, the fifth and last page.
		for (int i = 1; i <= 4; i++) {
			Launcher.command(activity, "tap 755 240");
			assertEquals(i, page(activity));
		}
		assertFalse(Launcher.screen(activity).contains("level_round_button_r"));
		// A short drag on the last page springs back.
		Launcher.command(activity, "drag 500 240 470 240");
		assertEquals(4, page(activity));
		Launcher.command(activity, "tap 45 240");
		assertEquals(3, page(activity));
		assertTrue(Launcher.screen(activity).contains("level_round_button_r"));
	}

	@Test
	public void lockedMapAsksToUnlockAndUnpaidLeavesItLocked() throws Exception {
		MainActivity activity = levels();
		// Page 1 is map 2, which is locked on a fresh start.
		Launcher.command(activity, "tap 755 240");
		Launcher.pass(0.5);
		Launcher.command(activity, "tap 400 240");
		assertTrue(Launcher.top(activity) instanceof UnlockDialog);
		int toasts = ShadowToast.shownToastCount();
		// This tap shows one toast and leaves the dialog up, with map 2 still locked.
		Launcher.command(activity, "tap 400 302");
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertTrue(Launcher.top(activity) instanceof UnlockDialog);
		assertTrue(Shared.getIsLock(activity, 2));
		// Closing the dialog returns to map select, where the lock icon is still drawn.
		Launcher.command(activity, "tap 557 143");
		assertTrue(Launcher.top(activity) instanceof LevelScene);
		assertTrue(Launcher.screen(activity).contains("lock ["));
	}

	@Test
	public void backButtonAndKeyReturnToTheMenu() throws Exception {
		MainActivity activity = levels();
		// Uses the on-screen back button first, then the back key after starting again.
		Launcher.command(activity, "tap 45 20");
		assertTrue(Launcher.top(activity) instanceof MenuScene);
		Launcher.command(activity, "tap 400 419");
		Launcher.pass(4);
		Launcher.command(activity, "back");
		assertTrue(Launcher.top(activity) instanceof MenuScene);
		assertEquals(1, MenuSceneTest.scenes(activity));
	}
}
