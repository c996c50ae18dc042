/*
 * Runs the Umeng update path against the local update server, which announces version 2.0 of a
 * 200001-byte file. Once the dialog shows, one test presses Update and follows download and
 * install. The other presses Not now, which must finish the activity.
 */
package com.obdeto.goldenminer.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.obdeto.goldenminer.Launcher;
import com.obdeto.goldenminer.MainActivity;
import com.orange.update.UpdateServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
	@Rule
	public UpdateServerRule server = new UpdateServerRule();

	private final byte[] apk = new byte[200001];

	@Test
	public void newerVersionAfterSplashOpensDialogAndDownloadShowsProgress() throws Exception {
		// Version code 2 with update type 0. Only the Umeng URL points at the server; the Orange
		// URL gets a missing page.
		server.start(apk, 2, 0, UpdateServerRule.UMENG);
		MainActivity activity = Launcher.start();
		String screen = UpdateServerRule.until(activity, "[Ignore]");
		// The dialog reports the exact byte length of the served file.
		assertTrue(screen, screen.contains("New version 2.0 Size: 200001 bytes"));
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		String screens = UpdateServerRule.step(activity, "正在安装新版本");
		// step keeps every screen, so this regex checks the messages come in order. At least one
		// progress of 1 to 99 percent must fall between start and install; 100% does not match.
		assertTrue(screens, screens.matches("(?s).*开始下载更新文件.*正在下载更新文件[1-9]\\d?%.*正在安装新版本.*"));
		// The file is saved in the app's files dir under the served file's name and must hold
		// exactly the served bytes.
		assertArrayEquals(apk, Files.readAllBytes(new File(activity.getFilesDir(), server.file.getName()).toPath()));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void decliningForcedUpdateFinishesActivity() throws Exception {
		server.start(apk, 2, 0, UpdateServerRule.UMENG);
		MainActivity activity = Launcher.start();
		UpdateServerRule.until(activity, "[Ignore]");
		Launcher.command(activity, "press Not now");
		assertTrue(activity.isFinishing());
	}
}
