package com.umeng.update;

/**
 * Stand-in for Umeng update's listener of the update check (com.umeng.update.UmengUpdateListener).
 * Status 0 has update, 1 none, 3 unreachable.
 */
public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
