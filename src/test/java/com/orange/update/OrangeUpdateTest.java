/*
 * Runs the Orange update path against the local update server. It checks the dialog text, and the
 * download with its progress, install intent and MD5 check. It also checks that a same version
 * shows nothing, and that a changed file or a stopped server offers Retry. An update of type 1
 * offers Exit, which finishes the activity.
 */
package com.orange.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.net.Uri;

import com.obdeto.goldenminer.Launcher;
import com.obdeto.goldenminer.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class OrangeUpdateTest {
	@Rule
	public UpdateServerRule server = new UpdateServerRule();

	/** Odd length: the downloader's two blocks must still cover the last byte. */
	private static byte[] apk() {
		byte[] apk = new byte[100001];
		for (int i = 0; i < apk.length; i++) {
			// The bytes vary along the file, so a block written at the wrong offset or left out
			// changes the content and its MD5.
			apk[i] = (byte) (i * 31 + i / 255);
		}
		return apk;
	}

	private static void click(String id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Looks the button up by its resource name in the app's package and clicks it in the
		// latest dialog.
		dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", dialog.getContext().getPackageName())).performClick();
	}

	@Test
	public void newerVersionDownloadsShowingProgressAndPassesMd5() throws Exception {
		server.start(apk(), 2, 0, UpdateServerRule.ORANGE);
		MainActivity activity = Launcher.start();
		String screen = UpdateServerRule.until(activity, "[Update now]");
		// 97.66K is 100001 / 1024 = 97.657 rounded to two places.
		assertTrue(screen, screen.contains("Version:2.0 Size:97.66K"));
		click("og_update_button_ok");
		String screens = UpdateServerRule.step(activity, "intent: android.intent.action.VIEW");
		assertTrue(screens, screens.matches("(?s).*Starting download.*Downloaded:100%.*Download finished \\[Install\\].*"));
		// The VIEW intent's data is the downloaded file's URI. Its path must hold exactly the
		// served bytes.
		Matcher file = Pattern.compile("intent: \\S+ (\\S+)").matcher(screens);
		assertTrue(file.find());
		assertArrayEquals(apk(), Files.readAllBytes(new File(Uri.parse(file.group(1)).getPath()).toPath()));
	}

	@Test
	public void sameVersionShowsNothing() throws Exception {
		server.start(apk(), 1, 0, UpdateServerRule.ORANGE);
		MainActivity activity = Launcher.start();
		// Waits until the app has fetched update.json, then one more second, so that a dialog
		// would have had time to appear.
		while (!server.log().contains("GET /update.json")) {
			Launcher.pass(0.1);
		}
		Launcher.pass(1);
		assertFalse(Launcher.screen(activity).contains("dialog:"));
	}

	@Test
	public void changedFileFailsMd5AndRetryAsksAgain() throws Exception {
		server.start(apk(), 2, 0, UpdateServerRule.ORANGE);
		MainActivity activity = Launcher.start();
		UpdateServerRule.until(activity, "[Update now]");
		byte[] changed = apk();
		// Changing the last byte after the update was announced makes the download differ from the
		// announced file. This must fail with no install intent.
		changed[changed.length - 1]++;
		Files.write(server.file.toPath(), changed);
		Launcher.command(activity, "press Update now");
		String screen = UpdateServerRule.until(activity, "Download failed [Retry] [Cancel]");
		assertFalse(screen, screen.contains("intent:"));
		// Retry goes back to the update question, not straight to a new download. Not now then
		// closes it without finishing the activity.
		Launcher.command(activity, "press Retry");
		UpdateServerRule.until(activity, "[Update now] [Not now]");
		Launcher.command(activity, "press Not now");
		assertFalse(Launcher.screen(activity).contains("dialog:"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void serverGoneOffersRetry() throws Exception {
		server.start(apk(), 2, 0, UpdateServerRule.ORANGE);
		MainActivity activity = Launcher.start();
		UpdateServerRule.until(activity, "[Update now]");
		// Stopping the server after the dialog shows makes the download's connection fail.
		server.stop();
		Launcher.command(activity, "press Update now");
		UpdateServerRule.until(activity, "Download failed [Retry] [Cancel]");
		Launcher.command(activity, "press Cancel");
		assertFalse(Launcher.screen(activity).contains("dialog:"));
	}

	@Test
	public void forcedUpdateExitFinishes() throws Exception {
		// Update type 1 gives the forced dialog, with Exit in place of Not now.
		server.start(apk(), 2, 1, UpdateServerRule.ORANGE);
		MainActivity activity = Launcher.start();
		UpdateServerRule.until(activity, "[Update now] [Exit]");
		Launcher.command(activity, "press Exit");
		assertTrue(activity.isFinishing());
	}
}
