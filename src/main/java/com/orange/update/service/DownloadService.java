/*
 * Bound service that takes download requests through a Messenger and reports back to the client
 * that asked. onCreate builds the DownloadServiceHandler and wraps it in the Messenger whose
 * binder onBind returns, so onCreate must run before any bind. The handler calls startDownload
 * with the client's reply Messenger. startDownload picks a save directory and passes the URL and
 * checksum to FileDownloader, and its listener relays each callback to the client as a
 * WHAT_START_DOWNLOAD, WHAT_UPATE_DOWNLOAD or WHAT_END_DOWNLOAD message.
 */
package com.orange.update.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.orange.update.debug.UpdateLog;
import com.orange.update.download.FileDownloader;
import com.orange.update.download.IOnDownloadListener;

import java.io.File;

public class DownloadService extends Service {
private Messenger mServiceMessenger;
private DownloadServiceHandler mDownloadServiceHandler;
public static final String TAG = DownloadService.class.getSimpleName();
public DownloadService() {
}

@Override
public IBinder onBind(Intent intent) {
	return mServiceMessenger.getBinder();
}

@Override
public void onCreate() {
	super.onCreate();
	mDownloadServiceHandler = new DownloadServiceHandler(this);
	mServiceMessenger = new Messenger(mDownloadServiceHandler);
}

@Override
public void onStart(Intent intent, int startId) {
	super.onStart(intent, startId);
}

public void startDownload(final Messenger clientMessenger, String ApkUrl, String Md5) {
	// The default is a private app directory, which getDir creates if it does not exist; the path
	// ends in a slash in both branches.
	File file = getDir("OrangeUpdate", Context.MODE_PRIVATE);
	String saveDirectory = file.getAbsolutePath()+"/";
	
	// When external storage is mounted, it takes priority over the private directory, and the
	// folder sits under the storage root.
	boolean isSdcard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	if (isSdcard) {
		File  sdcardDir = Environment.getExternalStorageDirectory();
		saveDirectory = sdcardDir.getAbsolutePath()+"/OrangeUpdate/";
	}
	UpdateLog.d("saveDirectory:"+saveDirectory+"____"+isSdcard);
	FileDownloader downloader = new FileDownloader(ApkUrl, Md5,
			saveDirectory,this);
	// Each callback builds a fresh Message using the keys defined in DownloadClientHandler. Send
	// failures are only printed, so they do not stop the download.
	downloader.download(new IOnDownloadListener() {

		@Override
		public void OnDownloadUpdate(int progess) {
			try {
				Message message = new Message();
				message.what = DownloadClientHandler.WHAT_UPATE_DOWNLOAD;
				Bundle bundle = new Bundle();
				bundle.putInt(DownloadClientHandler.KEY_PROGRESS, progess);
				message.setData(bundle);
				clientMessenger.send(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void OnDownloadStart() {

			try {
				Message message = new Message();
				message.what = DownloadClientHandler.WHAT_START_DOWNLOAD;
				message.setData(new Bundle());
				clientMessenger.send(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void OnDownloadEnd(int result, String filePath) {
			try {
				Message message = new Message();
				message.what = DownloadClientHandler.WHAT_END_DOWNLOAD;
				Bundle bundle = new Bundle();
				bundle.putInt(DownloadClientHandler.KEY_RESULT, result);
				bundle.putString(DownloadClientHandler.KEY_FILE_PATH, filePath);
				message.setData(bundle);
				clientMessenger.send(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	});
}

}
