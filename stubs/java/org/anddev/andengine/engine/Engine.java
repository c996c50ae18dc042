// Stand-in for AndEngine GLES1 (org.anddev.andengine), written for this project from its callers; no GL, no drawing.
package org.anddev.andengine.engine;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * Ticks on the main looper every 1/60 s while started: first the runOnUpdateThread queue, then the
 * scene, with the real time passed. Touches on the RenderSurfaceView go to the scene in camera units.
 */
public class Engine {
	private static final long TICK_MILLIS = 1000 / 60;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final Queue<Runnable> mUpdateThreadRunnables = new ConcurrentLinkedQueue<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private volatile Scene mScene;
	private boolean mRunning;
	private long mLastTickMillis;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - mLastTickMillis) / 1000f;
			mLastTickMillis = now;
			// Posted first, so that a stop() during this update takes it back.
			mHandler.postDelayed(this, TICK_MILLIS);
			onUpdate(secondsElapsed);
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public EngineOptions getEngineOptions() {
		return mEngineOptions;
	}

	public Camera getCamera() {
		return mEngineOptions.getCamera();
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public boolean isRunning() {
		return mRunning;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTickMillis = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, TICK_MILLIS);
		}
	}

	public void stop() {
		if (mRunning) {
			mRunning = false;
			mHandler.removeCallbacks(mTick);
		}
	}

	/** Runs at the start of the next tick, before the scene updates. */
	public void runOnUpdateThread(Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	public void onUpdate(float pSecondsElapsed) {
		// Only what was queued before this tick; what these queue runs on the next one.
		for (int n = mUpdateThreadRunnables.size(); n > 0; n--) {
			mUpdateThreadRunnables.poll().run();
		}
		final Scene scene = mScene;
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
	}

	/** A touch on the view, in view pixels, goes to the scene in camera units. */
	public boolean onTouch(View pView, MotionEvent pEvent) {
		final Camera camera = getCamera();
		final float scaleX = pView.getWidth() > 0 ? camera.getWidth() / pView.getWidth() : 1;
		final float scaleY = pView.getHeight() > 0 ? camera.getHeight() / pView.getHeight() : 1;
		onTouchEvent(TouchEvent.obtain(camera.getMinX() + pEvent.getX() * scaleX, camera.getMinY() + pEvent.getY() * scaleY,
				pEvent.getActionMasked(), pEvent.getPointerId(pEvent.getActionIndex()), pEvent.getDownTime(), pEvent.getEventTime()));
		return true;
	}

	public boolean onTouchEvent(TouchEvent pSceneTouchEvent) {
		final Scene scene = mScene;
		return scene != null && scene.onSceneTouchEvent(pSceneTouchEvent);
	}
}
