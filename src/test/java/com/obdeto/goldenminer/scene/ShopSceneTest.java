/*
 * Exercises the shop reached from the menu and between levels: the item slide-in, a single exit,
 * buying with stored coins, carrying a bought prop into play, and the free gift dialog. Sprites
 * are found by region name in the screen dump and tapped at their centres, so most button
 * positions are not hard-coded.
 */
package com.obdeto.goldenminer.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obdeto.goldenminer.Launcher;
import com.obdeto.goldenminer.MainActivity;
import com.obdeto.goldenminer.dialog.ShopGetDialog;
import com.obdeto.goldenminer.entity.MenuBgGroup;
import com.obdeto.goldenminer.util.Constant;
import com.obdeto.goldenminer.util.Shared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class ShopSceneTest {

	/** Taps the centre of the first on-screen sprite with this region name. */
	public static void tap(MainActivity a, String region) throws InterruptedException {
		// Matches a dump entry of two spaces, the region, an optional frame, then the two corners.
		// For example, "shop_icon#5 [641,270 721,350]" yields a tap at (681, 310). Because the
		// frame is optional, a plain region name also matches its framed forms.
		Matcher m = Pattern.compile("  " + Pattern.quote(region) + "(#\\d+)? \\[(-?\\d+),(-?\\d+) (-?\\d+),(-?\\d+)\\]")
				.matcher(Launcher.screen(a));
		assertTrue(region + " is not on screen", m.find());
		int x = (Integer.parseInt(m.group(2)) + Integer.parseInt(m.group(4))) / 2;
		int y = (Integer.parseInt(m.group(3)) + Integer.parseInt(m.group(5))) / 2;
		Launcher.command(a, "tap " + x + " " + y);
	}

	/** Opens the shop as GameScene does after a won round. */
	public static void shopBetweenLevels(MainActivity a, int visit) throws InterruptedException {
		// Clearing the menu flag and setting the visit number make the shop act as the
		// between-levels shop.
		MenuBgGroup.isMenuInShop = false;
		Constant.INPUTSHOP = visit;
		Launcher.top(a).startScene(new ShopScene());
		Launcher.pass(3);
	}

	private static int props(MainActivity a) {
		int sum = 0;
		// Sums the stock of props 0 to 5.
		for (int i = 0; i < 6; i++) {
			sum += Shared.getPropNum(a, "propIndex" + i);
		}
		return sum;
	}

	@Test
	public void menuShopSlidesItemsInAndReturnsOnce() throws Exception {
		MainActivity a = Launcher.start();
		Launcher.pass(8);
		tap(a, "BT_shop");
		assertTrue(Launcher.top(a) instanceof ShopScene);
		// Items are absent at first and have slid into place three seconds later.
		assertFalse(Launcher.screen(a).contains("shop_icon"));
		Launcher.pass(3);
		assertTrue(Launcher.screen(a).contains("shop_icon#5 [641,270 721,350]"));
		tap(a, "BT_back");
		assertTrue(Launcher.screen(a).contains("BT_back#1"));
		// a second tap must not register the 1.3 s exit timer again (it would then run twice as fast)
		tap(a, "BT_back");
		Launcher.pass(0.8);
		assertTrue(Launcher.top(a) instanceof ShopScene);
		Launcher.pass(0.6);
		assertTrue(Launcher.top(a) instanceof MenuScene);
	}

	@Test
	public void buyNeedsCoinsThenPlayUsesTheStock() throws Exception {
		Shared.setScore(RuntimeEnvironment.getApplication(), 200);
		MainActivity a = Launcher.start();
		Launcher.pass(8);
		shopBetweenLevels(a, 1);
		// The first visit opens the gift dialog, which is closed without taking the gift.
		tap(a, "BT_closeY");
		tap(a, "shop_icon#1");
		Launcher.pass(0.5);
		tap(a, "shop_information_button_buy");
		// Item 1 costs more than 200 coins, so the refusal toast appears and neither coins nor
		// stock change.
		assertEquals("金币不足了,多挖点金子后再来买吧!", ShadowToast.getTextOfLatestToast());
		assertEquals(200, Shared.getScore(a));
		assertEquals(5, Shared.getPropNum(a, "propIndex1"));
		Launcher.pass(0.5);
		tap(a, "shop_icon#0");
		Launcher.pass(0.5);
		tap(a, "shop_information_button_buy");
		// Item 0 costs exactly the 200 coins held.
		assertEquals(0, Shared.getScore(a));
		assertEquals(1, Shared.getPropNum(a, "propIndex0"));
		Launcher.pass(0.5);
		tap(a, "shop_button_play");
		Launcher.pass(1.5);
		assertTrue(Launcher.top(a) instanceof GameScene);
		// Starting play spends the bought prop, whose icon then shows on the game screen.
		assertEquals(0, Shared.getPropNum(a, "propIndex0"));
		assertTrue(Launcher.screen(a).contains("  shop_icon#0 ["));
	}

	@Test
	public void giftIsFreeOnTwoVisitsInThree() throws Exception {
		MainActivity a = Launcher.start();
		Launcher.pass(8);
		int before = props(a);
		shopBetweenLevels(a, 1);
		assertTrue(Launcher.top(a) instanceof ShopGetDialog);
		assertTrue(Launcher.screen(a).contains("  T_getFree ["));
		// Taking the gift adds one prop to the total and shows a toast.
		tap(a, "BT_getY");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("恭喜您获得"));
		assertEquals(before + 1, props(a));
		assertTrue(Launcher.top(a) instanceof ShopScene);
		// The next three opens show free, not free, then free again, and closing each dialog adds
		// nothing.
		String[] texts = { "T_getFree", "T_getNoFree", "T_getFree" };
		for (String text : texts) {
			Launcher.top(a).startScene(new ShopScene());
			Launcher.pass(3);
			assertTrue(Launcher.screen(a).contains("  " + text + " ["));
			tap(a, "BT_closeY");
			assertTrue(Launcher.top(a) instanceof ShopScene);
		}
		assertEquals(before + 1, props(a));
	}
}
