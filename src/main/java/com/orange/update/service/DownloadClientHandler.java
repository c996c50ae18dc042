/*
 * Runs on the client side of a Messenger exchange with the download service and turns the
 * service's replies into updates of one download dialog. The service first answers with
 * WHAT_CONNECTED, which makes this handler unbind. It then sends WHAT_START_DOWNLOAD, a series of
 * WHAT_UPATE_DOWNLOAD progress values and a final WHAT_END_DOWNLOAD with a result code and a file
 * path, all read from the message Bundle under the KEY_ constants. On a successful end the handler
 * updates the dialog and also opens the package installer on the downloaded file.
 */
package com.orange.update.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.orange.update.debug.UpdateLog;
import com.orange.update.download.UpdateStatus;
import com.orange.update.ui.dialog.DownloadDialog;

import java.io.File;

public class DownloadClientHandler extends Handler {
	public static final int WHAT_START_DOWNLOAD = 2000;
	public static final int WHAT_UPATE_DOWNLOAD = 2001;
	public static final int WHAT_END_DOWNLOAD = 2002;
	public static final int WHAT_CONNECTED = 3000;
	public static final String KEY_PROGRESS = "Key_Progress";
	public static final String KEY_RESULT = "Key_Result";
	public static final String KEY_FILE_PATH = "Key_FilePath";
	private Activity mActivity;
	private DownloadDialog mDownloadDialog;
	private DownloadServiceConnection mDownloadServiceConnection;

	public DownloadClientHandler(Activity activity,
			DownloadServiceConnection serviceConnection) {
		mActivity = activity;
		// The dialog is created here but not shown; setProgress and setResult rely on the views it
		// builds when WHAT_START_DOWNLOAD first shows it.
		mDownloadDialog = new DownloadDialog(activity);
		mDownloadServiceConnection = serviceConnection;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		if (bundle != null) {
			switch (msg.what) {
			case WHAT_START_DOWNLOAD:
				try {
					// The isShowing check stops a repeated start message from showing the dialog a
					// second time.
					if (!mDownloadDialog.isShowing())
						mDownloadDialog.show();
				} catch (Exception e) {
				}
				break;
			case WHAT_UPATE_DOWNLOAD:
				int progress = bundle.getInt(KEY_PROGRESS);
				mDownloadDialog.setProgress(progress);
				break;
			case WHAT_END_DOWNLOAD:
				int result = bundle.getInt(KEY_RESULT);
				String filePath = bundle.getString(KEY_FILE_PATH);
				mDownloadDialog.setResult(result, filePath);
				if (result == UpdateStatus.DOWNLOAD_COMPLETE_SUCCESS) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					UpdateLog.d("filePath:" + filePath);
					intent.setDataAndType(Uri.fromFile(new File(filePath)),
							"application/vnd.android.package-archive");
					mActivity.startActivity(intent);

				}
				break;
			case WHAT_CONNECTED:
				// The service keeps the reply Messenger it was given, so progress and end messages
				// still reach this handler after the unbind.
				mActivity.unbindService(mDownloadServiceConnection);
				break;
			default:
				break;
			}
		}
	}
}
