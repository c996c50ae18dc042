package com.umeng.update;

/**
 * Stand-in for Umeng update's dialog button listener (com.umeng.update.UmengDialogButtonListener).
 * Status 5 update, 6 not now, 7 ignore.
 */
public interface UmengDialogButtonListener {
	void onClick(int status);
}
