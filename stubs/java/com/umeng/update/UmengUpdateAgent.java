/*
 * Unlike the real SDK, which asks Umeng's own servers, the check fetches the URL in the
 * UMENG_UPDATE_URL meta-data. Every failure, including a missing key or bad JSON, is folded into
 * status 3.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for Umeng update (com.umeng.update.UmengUpdateAgent), which can't be had.
 * forceUpdate reads the update description at the manifest meta-data UMENG_UPDATE_URL and
 * answers the update listener on the UI thread; the dialog answers the dialog listener; an
 * update downloads the file to the app's files dir and reports to the download listener.
 */
public class UmengUpdateAgent {

	private static UmengUpdateListener updateListener;
	private static UmengDialogButtonListener dialogListener;
	private static UmengDownloadListener downloadListener;

	/** The stand-in never pops up by itself. */
	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	/** The stand-in checks on any network. */
	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
		dialogListener = listener;
	}

	public static void setDownloadListener(UmengDownloadListener listener) {
		downloadListener = listener;
	}

	public static void forceUpdate(final Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int status = 3;
				UpdateResponse response = null;
				try {
					String url = context.getPackageManager().getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA).metaData.getString("UMENG_UPDATE_URL");
					response = new UpdateResponse(new JSONObject(new String(read(url, null), "UTF-8")));
					int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
					status = response.versionCode > versionCode ? 0 : 1;
				} catch (Exception e) {
					Log.d("UmengUpdateAgent", "no update answer: " + e);
				}
				final int updateStatus = status;
				final UpdateResponse updateInfo = response;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						updateListener.onUpdateReturned(updateStatus, updateInfo);
					}
				});
			}
		}).start();
	}

	public static void showUpdateDialog(final Context context, final UpdateResponse response) {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					dialogListener.onClick(5);
					download(context, response);
				} else if (which == DialogInterface.BUTTON_NEGATIVE) {
					dialogListener.onClick(6);
				} else {
					dialogListener.onClick(7);
				}
			}
		};
		new AlertDialog.Builder(context).setTitle("New version " + response.versionName)
				.setMessage("Size: " + response.length + " bytes").setCancelable(false)
				.setPositiveButton("Update", listener).setNegativeButton("Not now", listener)
				.setNeutralButton("Ignore", listener).show();
	}

	private static void download(final Context context, final UpdateResponse response) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				downloadListener.OnDownloadStart();
				File file = new File(context.getFilesDir(), response.apk.substring(response.apk.lastIndexOf('/') + 1));
				try {
					FileOutputStream out = new FileOutputStream(file);
					out.write(read(response.apk, downloadListener));
					out.close();
					downloadListener.OnDownloadEnd(1, file.getPath());
				} catch (Exception e) {
					e.printStackTrace();
					downloadListener.OnDownloadEnd(0, file.getPath());
				}
			}
		}).start();
	}

	/** Reads the whole body at url, telling the progress in percent to listener if any. */
	private static byte[] read(String url, UmengDownloadListener listener) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		int length = connection.getContentLength();
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int progress = 0;
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
			if (listener != null && length > 0 && out.size() * 100L / length > progress) {
				progress = (int) (out.size() * 100L / length);
				listener.OnDownloadUpdate(progress);
			}
		}
		in.close();
		connection.disconnect();
		return out.toByteArray();
	}
}
