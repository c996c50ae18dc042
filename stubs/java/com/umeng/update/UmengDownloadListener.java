package com.umeng.update;

/**
 * Stand-in for Umeng update's download listener (com.umeng.update.UmengDownloadListener).
 * OnDownloadEnd's result is 1 when the file was saved, 0 when not.
 */
public interface UmengDownloadListener {
	void OnDownloadStart();

	void OnDownloadUpdate(int progress);

	void OnDownloadEnd(int result, String file);
}
