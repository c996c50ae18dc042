/*
 * Drives Umeng's update check with one shared ProgressDialog. The constructor turns off the
 * agent's automatic popup and Wi-Fi-only mode and registers three listeners: one for the check
 * result, one for the update dialog's buttons and one for download progress. Each listener shows,
 * retitles or dismisses the dialog. Every dialog change is posted through a Handler made at
 * construction, so it runs on the Looper of the thread that built this manager.
 */
package com.obdeto.goldenminer.tool;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;

import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 友盟更新管理类
 */
public class UpdateManager {

	private Activity mActivity;
	private ProgressDialog mProgressDialog;
	private Handler mHandler = new Handler();
	/**
	 * Set by checkUpdate; when true, button status 6 or 7 closes the activity.
	 */
	private boolean mIsForce = false;

	public UpdateManager(Activity pActivity) {
		this.mActivity = pActivity;
		// This first message is always overwritten, because showProgressDialog sets its own
		// message before showing.
		mProgressDialog = new ProgressDialog(mActivity);
		mProgressDialog.setMessage("正在检查更新...");
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateListener(mUpdateListener);
		UmengUpdateAgent.setDialogListener(mUmengDialogButtonListener);
		UmengUpdateAgent.setDownloadListener(mUmengDownloadListener);
	}

	private UmengUpdateListener mUpdateListener = new UmengUpdateListener() {
		@Override
		public void onUpdateReturned(final int updateStatus, final UpdateResponse updateInfo) {
			// The switch and Umeng's update dialog run inside the posted runnable.
			// dismissProgressDialog posts again, so the dismiss happens after this runnable ends.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					switch (updateStatus) {
					// Status 0 closes the progress dialog and opens the update dialog; 1 to 3
					// close it; any other status leaves it showing.
					case 0: // has update
						dismissProgressDialog();
						UmengUpdateAgent.showUpdateDialog(mActivity, updateInfo);
						break;
					case 1: // has no update
						dismissProgressDialog();
						break;
					case 2: // none wifi
						dismissProgressDialog();
						break;
					case 3: // time out
						dismissProgressDialog();
						break;
					}
				}
			});
		}
	};
	private UmengDialogButtonListener mUmengDialogButtonListener = new UmengDialogButtonListener() {
		@Override
		public void onClick(int pStatus) {
			switch (pStatus) {
			case 6:
				if (mIsForce) {
					mActivity.finish();
				}
				break;
			case 7:
				if (mIsForce) {
					mActivity.finish();
				}
				break;
			}
		}
	};
	private UmengDownloadListener mUmengDownloadListener = new UmengDownloadListener() {
		@Override
		public void OnDownloadStart() {
			showProgressDialog("开始下载更新文件...");
		}

		@Override
		public void OnDownloadUpdate(int pProgress) {
			// Each progress call posts a new message and show; show on a dialog already visible
			// just keeps it up with the new text.
			showProgressDialog("正在下载更新文件" + pProgress + "%");
		}

		@Override
		public void OnDownloadEnd(int pResult, String pFile) {
			// The install message shows only for a saved file; a failed download closes the dialog.
			if (pResult == 1) {
				showProgressDialog("正在安装新版本...");
			} else {
				dismissProgressDialog();
			}
		}
	};

	private void dismissProgressDialog() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mProgressDialog.dismiss();
			}
		});
	}

	private void showProgressDialog(final String pMessage) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mProgressDialog.setMessage(pMessage);
				mProgressDialog.show();
			}
		});
	}

	public void checkUpdate(boolean isShowProgressDialog, boolean isForce) {
		// Stored before the check starts, so the button listener reads this call's value.
		mIsForce = isForce;
		if (isShowProgressDialog) {
			showProgressDialog("正在检查更新...");
		}
		// forceUpdate asks the agent to check now; its result comes back through mUpdateListener.
		UmengUpdateAgent.forceUpdate(mActivity);
	}
}
