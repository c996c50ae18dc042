package com.orange.update;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.obdeto.goldenminer.Launcher;
import com.obdeto.goldenminer.MainActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * For the update tests: runs the update server stand-in (stubs/update-server) on a free loopback
 * port, points the app's update URLs at it, and stops it after the test. Not a test.
 */
public class UpdateServerRule extends ExternalResource {
	public static final String ORANGE = "ORANGE_UPDATE_URL";
	public static final String UMENG = "UMENG_UPDATE_URL";

	public File file;
	private File mLog;
	private Process mProcess;

	/** Serves content as a new version; the given meta-data keys get its URL, the others a missing page. */
	public void start(byte[] content, int versionCode, int updateType, String key) throws Exception {
		file = File.createTempFile("game", ".apk");
		Files.write(file.toPath(), content);
		mLog = File.createTempFile("server", ".log");
		mProcess = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/update-server/UpdateServer.java",
				file.getPath(), "0", "" + versionCode, "" + updateType).redirectErrorStream(true).redirectOutput(mLog).start();
		Matcher url;
		long deadline = System.currentTimeMillis() + 60000;
		while (!(url = Pattern.compile("(http://\\S+/)update.json").matcher(log())).find()) {
			assertTrue("server did not start: " + log(), mProcess.isAlive() && System.currentTimeMillis() < deadline);
			Thread.sleep(50);
		}
		Application app = RuntimeEnvironment.getApplication();
		Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
		metaData.putString(ORANGE, key.equals(ORANGE) ? url.group() : url.group(1) + "none");
		metaData.putString(UMENG, key.equals(UMENG) ? url.group() : url.group(1) + "none");
	}

	public String log() throws Exception {
		return new String(Files.readAllBytes(mLog.toPath()));
	}

	public void stop() throws InterruptedException {
		if (mProcess != null) {
			mProcess.destroy();
			mProcess.waitFor();
		}
	}

	@Override
	protected void after() {
		try {
			stop();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		file.delete();
		mLog.delete();
	}

	/** Lets time pass until the screen shows text; returns that screen. */
	public static String until(MainActivity activity, String text) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 30000;
		String screen;
		while (!(screen = Launcher.screen(activity)).contains(text)) {
			assertTrue("never showed " + text + ", last:\n" + screen, System.currentTimeMillis() < deadline);
			Launcher.pass(0.1);
		}
		return screen;
	}

	/** Runs the main looper's due tasks one at a time, without moving its clock, until the screen shows
	 * text; returns every screen seen on the way, so that passing states can be checked. */
	public static String step(MainActivity activity, String text) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 30000;
		StringBuilder screens = new StringBuilder();
		while (screens.indexOf(text) < 0) {
			assertTrue("never showed " + text + ", seen:\n" + screens, System.currentTimeMillis() < deadline);
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				Thread.sleep(10);
			} else {
				shadowOf(Looper.getMainLooper()).runOneTask();
				screens.append(Launcher.screen(activity));
			}
		}
		return screens.toString();
	}
}
