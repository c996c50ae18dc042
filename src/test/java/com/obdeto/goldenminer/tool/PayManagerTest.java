package com.obdeto.goldenminer.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.wimipay.sdk.ShadowWimiPaySdk;

import com.obdeto.goldenminer.Launcher;
import com.obdeto.goldenminer.MainActivity;
import com.obdeto.goldenminer.dialog.ShopGetDialog;
import com.obdeto.goldenminer.dialog.UnlockDialog;
import com.obdeto.goldenminer.scene.GameScene;
import com.obdeto.goldenminer.scene.LevelScene;
import com.obdeto.goldenminer.scene.LevelSceneTest;
import com.obdeto.goldenminer.scene.ShopScene;
import com.obdeto.goldenminer.scene.ShopSceneTest;
import com.obdeto.goldenminer.util.Shared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * p_shop and p_level: unpaid (the stand-in's answer) runs the caller's failure path; paid answers come only
 * from the test shadow. (Unpaid p_level is LevelSceneTest's; p_revive and p_lost are the game-end tests'.)
 */
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {

	/** Menu, Start, the second map (locked), its unlock button: p_level. */
	private static MainActivity unlockSecondMap() throws Exception {
		MainActivity a = LevelSceneTest.levels();
		ShopSceneTest.tap(a, "level_round_button_r");
		Launcher.pass(1);
		// The screen dump must list the map as locked before the tap. A missing lock later then
		// shows that paying unlocked it.
		assertTrue(Launcher.screen(a).contains("  lock ["));
		Launcher.command(a, "tap 400 240");
		assertTrue(Launcher.top(a) instanceof UnlockDialog);
		ShopSceneTest.tap(a, "BT_levelUnlock");
		return a;
	}

	private static MainActivity payShopGift() throws InterruptedException {
		MainActivity a = Launcher.start();
		Launcher.pass(8);
		ShopSceneTest.shopBetweenLevels(a, 3);
		// The gift on offer must be the paid kind, T_getNoFree, before BT_getY asks for payment.
		assertTrue(Launcher.screen(a).contains("  T_getNoFree ["));
		ShopSceneTest.tap(a, "BT_getY");
		return a;
	}

	@Test
	@Config(shadows = ShadowWimiPaySdk.class)
	public void paidUnlockOpensTheMap() throws Exception {
		MainActivity a = unlockSecondMap();
		// Paid: the dialog gives way to the level list, the lock is gone, and the same tap now
		// starts a game on map 2.
		assertTrue(Launcher.top(a) instanceof LevelScene);
		assertFalse(Launcher.screen(a).contains("  lock ["));
		Launcher.command(a, "tap 400 240");
		assertTrue(Launcher.top(a) instanceof GameScene);
		assertEquals(2, Shared.getMapId(a));
	}

	@Test
	public void unpaidShopGiftGivesNothing() throws Exception {
		MainActivity a = payShopGift();
		// The failure toast text comes from the caller's unpaid path. The dialog stays on top for
		// another try.
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertTrue(Launcher.top(a) instanceof ShopGetDialog);
		// Props 1 and 2 keep their counts, 5 and 0, which are one less than the paid test's 6 and
		// 1.
		assertEquals(5, Shared.getPropNum(a, "propIndex1"));
		assertEquals(0, Shared.getPropNum(a, "propIndex2"));
	}

	@Test
	@Config(shadows = ShadowWimiPaySdk.class)
	public void paidShopGiftGivesOneOfEachProp() throws Exception {
		MainActivity a = payShopGift();
		assertTrue(Launcher.top(a) instanceof ShopScene);
		for (int i = 0; i < 6; i++) {
			// One of each of the six props is added. Indexes 1 and 5 start at 5 and read 6; the
			// others start at 0 and read 1.
			assertEquals(i == 1 || i == 5 ? 6 : 1, Shared.getPropNum(a, "propIndex" + i));
		}
	}
}
