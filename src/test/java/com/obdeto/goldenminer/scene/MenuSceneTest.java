/*
 * Checks the splash and main menu: the splash handing over to the menu, Start leading to map
 * select, the music and sound toggles with their saved settings, the more-games link, the shop
 * button and the quit prompt. Most tests begin from menu(), which waits the eight simulated
 * seconds the splash needs.
 */
package com.obdeto.goldenminer.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import com.obdeto.engine.entity.scene.ObdeToScene;
import com.obdeto.goldenminer.Launcher;
import com.obdeto.goldenminer.MainActivity;
import com.obdeto.goldenminer.entity.MenuBgGroup;
import com.obdeto.goldenminer.tool.MusicsManager;
import com.obdeto.goldenminer.util.Shared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuSceneTest {

	private static MainActivity menu() throws Exception {
		MainActivity activity = Launcher.start();
		Launcher.pass(8);
		assertTrue(Launcher.top(activity) instanceof MenuScene);
		return activity;
	}

	/** How many scenes are started and not finished. */
	static int scenes(MainActivity activity) {
		int count = 0;
		for (int i = 0; i < activity.getScene().getChildCount(); i++) {
			if (activity.getScene().getChild(i) instanceof ObdeToScene) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void startShowsSplashThenMenu() throws Exception {
		MainActivity activity = Launcher.start();
		assertTrue(Launcher.top(activity) instanceof LogoScene);
		Launcher.pass(8);
		assertTrue(Launcher.top(activity) instanceof MenuScene);
		// A fresh start holds five of each of these two props, the stock that the game tests count
		// down from.
		assertEquals(5, Shared.getPropNum(activity, "propIndex1"));
		assertEquals(5, Shared.getPropNum(activity, "propIndex5"));
	}

	@Test
	public void startWalksTheMinerOffToMapSelect() throws Exception {
		MainActivity activity = menu();
		Launcher.command(activity, "tap 400 419");
		// The shop is disabled while the miner walks.
		Launcher.command(activity, "tap 400 457");
		assertTrue(Launcher.top(activity) instanceof MenuScene);
		Launcher.pass(4);
		assertTrue(Launcher.top(activity) instanceof LevelScene);
		// Only the map select remains started once the walk ends.
		assertEquals(1, scenes(activity));
	}

	@Test
	public void togglesSaveTheSettingAndFlipIconAndMusic() throws Exception {
		MainActivity activity = menu();
		MediaPlayer music = MusicsManager.getGame_bgMusic();
		assertTrue(music.isPlaying());
		Launcher.command(activity, "tap 760 450");
		assertFalse(Shared.getIsMusic(activity));
		// The icon's frame follows the setting: frame 1 when off and frame 0 when on.
		assertTrue(Launcher.screen(activity).contains("pasuse_button_music#1"));
		assertFalse(music.isPlaying());
		Launcher.command(activity, "tap 760 450");
		assertTrue(Shared.getIsMusic(activity));
		assertTrue(Launcher.screen(activity).contains("pasuse_button_music#0"));
		assertTrue(music.isPlaying());
		Launcher.command(activity, "tap 690 450");
		assertFalse(Shared.getIsSound(activity));
		assertTrue(Launcher.screen(activity).contains("pasuse_button_sound#1"));
	}

	@Test
	public void savedSettingsShowOnTheIconsAndKeepMusicOff() throws Exception {
		// These are stored through the application before the activity starts, so the menu reads
		// them on creation.
		Shared.setIsMusic(RuntimeEnvironment.getApplication(), false);
		Shared.setIsSound(RuntimeEnvironment.getApplication(), false);
		MainActivity activity = menu();
		String screen = Launcher.screen(activity);
		assertTrue(screen.contains("pasuse_button_music#1"));
		assertTrue(screen.contains("pasuse_button_sound#1"));
		assertFalse(MusicsManager.getGame_bgMusic().isPlaying());
	}

	@Test
	public void shopOpensInMenuModeAndMoregameOpensTheBrowser() throws Exception {
		MainActivity activity = menu();
		// The more-games button opens an http link through a view intent.
		Launcher.command(activity, "tap 103 455");
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http", intent.getData().getScheme());
		Launcher.command(activity, "tap 400 457");
		assertTrue(Launcher.top(activity) instanceof ShopScene);
		// Opening the shop from here sets the flag marking it as opened from the menu.
		assertTrue(MenuBgGroup.isMenuInShop);
	}

	@Test
	public void backAsksToLeaveNoStaysYesQuits() throws Exception {
		MainActivity activity = menu();
		Launcher.command(activity, "back");
		assertTrue(Launcher.top(activity) instanceof LeaveScene);
		// No keeps the menu and the activity running, and Yes finishes the activity.
		Launcher.command(activity, "tap 475 281");
		assertTrue(Launcher.top(activity) instanceof MenuScene);
		assertFalse(activity.isFinishing());
		Launcher.command(activity, "back");
		Launcher.command(activity, "tap 324 281");
		assertTrue(activity.isFinishing());
	}
}
