/*
 * Dispatches requests that arrive at the service's Messenger, and acts only on WHAT_DOWNLOAD. It
 * first replies WHAT_CONNECTED to msg.replyTo, which lets the client unbind. It then reads the APK
 * URL and checksum under KEY_APK and KEY_MD5 and starts the download with that same reply
 * Messenger.
 */
package com.orange.update.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class DownloadServiceHandler extends Handler {
	public static final int WHAT_DOWNLOAD = 1000;

	public static final String KEY_APK = "Key_Apk";

	public static final String KEY_MD5 = "Key_Md5";
	
	public static final String KEY_LENGHT = "Key_Lenght";

	private DownloadService mDownloadService;

	public DownloadServiceHandler(DownloadService downloadService) {
		mDownloadService = downloadService;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case WHAT_DOWNLOAD:
			try {
				Message message = new Message();
				message.what = DownloadClientHandler.WHAT_CONNECTED;
				message.setData(new Bundle());
				msg.replyTo.send(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Bundle bundle = msg.getData();
			if (bundle != null) {
				String apkUrl = bundle.getString(KEY_APK);
				String md5 = bundle.getString(KEY_MD5);
				mDownloadService.startDownload(msg.replyTo, apkUrl, md5);
			}
			break;
		default:
			break;
		}
	}
}
