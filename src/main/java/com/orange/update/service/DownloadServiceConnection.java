/*
 * Once bound to the download service, sends it a single download request that carries the APK and
 * MD5 from the update details. The request includes a reply messenger, so the service's answers
 * reach DownloadClientHandler in this process. Disconnecting does nothing here.
 */
package com.orange.update.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.orange.update.vo.Vo_Update_Details;

/**
 * 与DownloadService的连接：连接后发送下载请求，回复交给DownloadClientHandler
 */
public class DownloadServiceConnection implements ServiceConnection {
	private Activity mActivity;
	private Vo_Update_Details mVoUpdateDetails;

	public DownloadServiceConnection(Activity activity, Vo_Update_Details vo) {
		mActivity = activity;
		mVoUpdateDetails = vo;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		try {
			Message message = new Message();
			message.what = DownloadServiceHandler.WHAT_DOWNLOAD;
			Bundle bundle = new Bundle();
			bundle.putString(DownloadServiceHandler.KEY_APK, mVoUpdateDetails.getApk());
			bundle.putString(DownloadServiceHandler.KEY_MD5, mVoUpdateDetails.getMd5());
			message.setData(bundle);
			// replyTo tells the service where to answer, and the handler is given this connection
			// as well.
			message.replyTo = new Messenger(new DownloadClientHandler(mActivity, this));
			new Messenger(service).send(message);
		} catch (Exception e) {
			// A failed send is only printed, and the request is not retried.
			e.printStackTrace();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
}
