/*
 * Checks for a newer build on a background thread and, when the answer's versionCode exceeds the
 * installed one, builds the update details and shows the dialog on the UI thread. Every failure,
 * whether network, parsing or a missing field, ends in a log line and no dialog.
 */
package com.orange.update;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.orange.update.debug.UpdateLog;
import com.orange.update.event.OnUpdateDialogListener;
import com.orange.update.ui.dialog.UpdateDialog;
import com.orange.update.utils.HttpConnectionUtil;
import com.orange.update.utils.InfoUtil;
import com.orange.update.vo.Vo_Update_Details;

import org.json.JSONObject;

/**
 * 自动更新入口<br />
 * 从manifest meta-data "ORANGE_UPDATE_URL" 读取更新描述(JSON)，有新版本时显示升级对话框。
 */
public class OrangeUpdate {
	/**
	 * 在后台线程检查更新，有新版本时在UI线程显示UpdateDialog
	 * 
	 * @param activity 父Activity
	 */
	public static void update(final Activity activity) {
		new Thread() {
			@Override
			public void run() {
				try {
					ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(
							activity.getPackageName(), PackageManager.GET_META_DATA);
					// An app without meta-data makes this throw, and the catch below handles it
					// like any other failure.
					String text = HttpConnectionUtil.getTextFile(appInfo.metaData.getString("ORANGE_UPDATE_URL"));
					if (text == null) {
						UpdateLog.d("no update answer");
						return;
					}
					JSONObject json = new JSONObject(text);
					// Equal codes count as up to date: only a strictly higher code goes on.
					if (json.getInt("versionCode") <= InfoUtil.getVersionCode(activity)) {
						UpdateLog.d("no newer version");
						return;
					}
					final Vo_Update_Details vo = new Vo_Update_Details();
					vo.setApk(json.getString("apk"));
					vo.setLength(json.getLong("length"));
					vo.setVersionName(json.getString("versionName"));
					vo.setUpdateType(json.getInt("updateType"));
					vo.setMd5(json.getString("md5"));
					// The dialog is a view, so it is built on the UI thread, not this one.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							UpdateDialog dialog = new UpdateDialog(activity, vo);
							dialog.setOnUpdateDialogListener(new OnUpdateDialogListener(activity));
							dialog.show();
						}
					});
				} catch (Exception e) {
					UpdateLog.d("update check failed: " + e);
				}
			}
		}.start();
	}
}
