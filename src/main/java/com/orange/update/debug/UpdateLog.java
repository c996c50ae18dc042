package com.orange.update.debug;

import android.util.Log;

/**
 * 日志工具类。<br />
 * 自动设置日志标签为类名。
 * 
 */
public class UpdateLog {
	/**
	 * Every message is logged under the tag "UpdateLog", whichever class calls d().
	 */
	public static final String TAG = UpdateLog.class.getSimpleName();
	
	/**
	 * 打印调试信息到Logcat
	 * 
	 * @param message 日志信息
	 */
	public static void d(String message) {
		// Debug level, so the message shows only when the device's log level allows debug output.
		Log.d(TAG, message);
	}
}
