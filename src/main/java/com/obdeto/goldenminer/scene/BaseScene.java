/*
 * Base for single-screen game scenes that gives each one a lazily created ActionManager and a
 * toast helper callable from any thread. toastOnUIThread compares the main looper's thread with
 * the current one, then shows the toast at once or posts it to the activity's UI thread.
 */
package com.obdeto.goldenminer.scene;

import android.os.Looper;
import android.widget.Toast;

import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.goldenminer.tool.ActionManager;

public class BaseScene extends SingleScreenScene {
	private ActionManager mActionManager;

	/**
	 * Created lazily so callers that run before onCreate still get a manager. onCreate keeps
	 * that one.
	 */
	public ActionManager getmActionManager() {
		if (mActionManager == null) {
			mActionManager = new ActionManager();
		}
		return mActionManager;
	}

	@Override
	public void onCreate(SceneBundle bundle) {
		super.onCreate(bundle);
		mActionManager = getmActionManager();
	}

	public void showToast(CharSequence charSequence) {
		toastOnUIThread(charSequence, Toast.LENGTH_SHORT);
	}

	public void toastOnUIThread(final CharSequence pText, final int pDuration) {
		// A Toast needs a looper thread to show, so calls from other threads, such as Timer
		// threads, are posted to the UI thread instead.
		if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
			Toast.makeText(getActivity(), pText, pDuration).show();
		} else {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getActivity(), pText, pDuration).show();
				}
			});
		}
	}
}
