/*
 * Drives the app both for interactive play and for the tests. start builds the activity with a
 * bound download service, command turns one text line into touches, back keys or dialog clicks and
 * then lets 0.1 s pass, and screen renders the entity tree, new toasts, shown dialogs and started
 * intents as text. Tests elsewhere call start, pass, command, top and screen directly. The static
 * toasts counter is reset by start and advanced by screen, so each toast is printed once.
 */
package com.obdeto.goldenminer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obdeto.engine.entity.scene.ObdeToScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.orange.update.service.DownloadService;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.LinkedHashSet;

/**
 * The start: runs MainActivity under Robolectric, the host of this app, and plays it from the lines
 * read on standard input (tap X Y, drag X1 Y1 X2 Y2, back, wait S, press TEXT, quit). After each line
 * it prints the screen as text. It does the host's part and no more; it is no test.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	/**
	 * Toasts already printed; screen prints the latest toast only when Robolectric's count has
	 * grown past this.
	 */
	private static int toasts;

	public static void main(String[] args) {
		// Running through JUnitCore gives play the Robolectric runner, so the Android environment
		// exists when it runs; the exit code is 0 only if play succeeded.
		Result result = JUnitCore.runClasses(Launcher.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		MainActivity activity = start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		// Stops at end of input or at a line that is just "quit"; blank lines are skipped without
		// printing a screen.
		while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
			if (line.trim().isEmpty()) {
				continue;
			}
			System.out.println("> " + line.trim());
			command(activity, line.trim());
			System.out.print(screen(activity));
			System.out.flush();
		}
	}

	/** Starts the app as a device would: media info for its sounds, the service it binds, then MainActivity. */
	public static MainActivity start() throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		toasts = 0;
		// Every media source is given a duration of 24*3600*1000 = 86,400,000 ms, so each sound
		// can be prepared and played under the shadow.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(24 * 3600 * 1000, 0));
		DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
		// Binding to DownloadService now hands back the real service's binder, so the messages
		// sent by DownloadServiceConnection reach it.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
				service.onBind(new Intent(app, DownloadService.class)));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A short pass lets startup work already posted to the looper run before the caller sees
		// the activity.
		pass(0.1);
		return activity;
	}

	/** Lets seconds pass: real time for the game's own threads, looper time for the engine. */
	public static void pass(double seconds) throws InterruptedException {
		// Works in 16 ms steps, rounding up: pass(0.1) makes 7 steps (t = 0..96), 112 ms;
		// pass(0.5) makes 32 steps, 512 ms; pass(0.016) makes one.
		for (long t = 0; t < seconds * 1000; t += 16) {
			Thread.sleep(16);
			// The sleep lets the game's own threads run in real time, while idleFor moves the main
			// looper's clock by the same 16 ms.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	public static void command(MainActivity activity, String line) throws InterruptedException {
		// Words are split on runs of whitespace; a missing coordinate throws
		// ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException.
		String[] w = line.split("\\s+");
		switch (w[0]) {
		case "tap":
			touch(activity, MotionEvent.ACTION_DOWN, w[1], w[2]);
			touch(activity, MotionEvent.ACTION_UP, w[1], w[2]);
			break;
		case "drag":
			touch(activity, MotionEvent.ACTION_DOWN, w[1], w[2]);
			// Ten moves to evenly spaced points, the last exactly at the end point. For example,
			// drag 500 300 200 114 moves x by -30 and y by -18.6 per step, with 16 ms between
			// moves.
			for (int i = 1; i <= 10; i++) {
				float x = Float.parseFloat(w[1]) + (Float.parseFloat(w[3]) - Float.parseFloat(w[1])) * i / 10;
				float y = Float.parseFloat(w[2]) + (Float.parseFloat(w[4]) - Float.parseFloat(w[2])) * i / 10;
				touch(activity, MotionEvent.ACTION_MOVE, "" + x, "" + y);
				pass(0.016);
			}
			touch(activity, MotionEvent.ACTION_UP, w[3], w[4]);
			break;
		case "back":
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			break;
		case "wait":
			pass(Double.parseDouble(w[1]));
			// wait returns early, so "wait 1" passes exactly pass(1) without the extra 0.1 s.
			return;
		case "press":
			// "press " is 6 characters, and the rest is the button text, matched ignoring case.
			// Only the first showing dialog that has such a button gets a click.
			String text = line.substring(6).trim();
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				Button button = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
				if (button != null) {
					button.performClick();
					break;
				}
			}
			break;
		default:
			System.out.println("unknown command: " + line);
		}
		// Each action is followed by 0.1 s so its effects have happened before the screen is
		// printed.
		pass(0.1);
	}

	private static void touch(MainActivity activity, int action, String x, String y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, and the meta state is 0.
		MotionEvent event = MotionEvent.obtain(now, now, action, Float.parseFloat(x), Float.parseFloat(y), 0);
		activity.dispatchTouchEvent(event);
		// The event is recycled after dispatch, so nothing may keep it.
		event.recycle();
	}

	private static Button find(View view, String text) {
		// Depth-first search that returns the first match in child order, or null.
		if (view instanceof Button && ((Button) view).getText().toString().equalsIgnoreCase(text)) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button button = find(((ViewGroup) view).getChildAt(i), text);
				if (button != null) {
					return button;
				}
			}
		}
		return null;
	}

	/** The top scene, as ObdeToActivity finds it. */
	public static ObdeToScene top(MainActivity activity) {
		IEntity root = activity.getScene();
		// Scans the root's children from last to first, so the most recently attached ObdeToScene
		// is the top; returns null when there is none.
		for (int i = root.getChildCount() - 1; i >= 0; i--) {
			if (root.getChild(i) instanceof ObdeToScene) {
				return (ObdeToScene) root.getChild(i);
			}
		}
		return null;
	}

	/** The screen as text: top scene, visible sprites and texts, new toasts, shown dialogs, sent intents. */
	public static String screen(MainActivity activity) {
		StringBuilder sb = new StringBuilder();
		ObdeToScene top = top(activity);
		sb.append("scene: ").append(top == null ? "none" : top.getClass().getSimpleName()).append('\n');
		entities(activity.getScene(), sb);
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		// The LinkedHashSet drops dialogs that are listed more than once and keeps the order they
		// were shown in.
		for (Dialog dialog : new LinkedHashSet<>(ShadowDialog.getShownDialogs())) {
			if (dialog.isShowing()) {
				sb.append("dialog:");
				texts(dialog.getWindow().getDecorView(), sb);
				sb.append('\n');
			}
		}
		Intent intent;
		// Drains every started activity intent, so each is printed only once.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			sb.append("intent: ").append(intent.getAction()).append(' ').append(intent.getData()).append('\n');
		}
		if (activity.isFinishing()) {
			sb.append("activity finished\n");
		}
		return sb.toString();
	}

	private static void entities(IEntity entity, StringBuilder sb) {
		// An invisible entity hides its whole subtree.
		if (!entity.isVisible()) {
			return;
		}
		if (entity instanceof PackerSprite || entity instanceof ChangeableText) {
			// The scene corners are four x,y pairs. Taking their min and max gives an axis-aligned
			// box that also covers rotated or scaled shapes.
			float[] c = ((RectangularShape) entity).getSceneCorners();
			String name = entity instanceof PackerSprite ? ((PackerSprite) entity).getRegionName()
					: "text \"" + ((ChangeableText) entity).getText() + "\"";
			float[] box = { c[0], c[1], c[0], c[1] };
			for (int i = 2; i < 8; i += 2) {
				box[0] = Math.min(box[0], c[i]);
				box[1] = Math.min(box[1], c[i + 1]);
				box[2] = Math.max(box[2], c[i]);
				box[3] = Math.max(box[3], c[i + 1]);
			}
			// Tiled regions also show the current tile, for example add_clock#2.
			if (entity instanceof PackerSprite && ((PackerSprite) entity).getTextureRegion().getTileCount() > 1) {
				name += "#" + ((PackerSprite) entity).getTextureRegion().getCurrentTileIndex();
			}
			// Lists only boxes that overlap the 800 x 480 screen; a box ending exactly at x 0 or y
			// 0 is left out.
			if (box[2] > 0 && box[0] < 800 && box[3] > 0 && box[1] < 480) {
				sb.append(String.format("  %s [%.0f,%.0f %.0f,%.0f]%n", name, box[0], box[1], box[2], box[3]));
			}
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			entities(entity.getChild(i), sb);
		}
	}

	private static void texts(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			String text = ((TextView) view).getText().toString().replace('\n', ' ');
			// Buttons are bracketed, for example " [OK]", and other text is plain; newlines become
			// spaces so a dialog stays on one line.
			sb.append(view instanceof Button ? " [" + text + "]" : " " + text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), sb);
			}
		}
	}
}
