package com.obdeto.goldenminer.scene;

import static org.junit.Assert.assertTrue;

import com.obdeto.goldenminer.Launcher;
import com.obdeto.goldenminer.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuSceneTest {

	@Test
	public void startShowsSplashThenMenu() throws Exception {
		MainActivity activity = Launcher.start();
		assertTrue(Launcher.top(activity) instanceof LogoScene);
		Launcher.pass(8);
		assertTrue(Launcher.top(activity) instanceof MenuScene);
	}
}
