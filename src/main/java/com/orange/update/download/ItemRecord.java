/*
 * Holds one thread's saved byte count, as DatabaseUtil.query reads it back.
 */
package com.orange.update.download;

/**
 * 断点续传记录：一个线程已下载的字节数
 */
public class ItemRecord {
	private int mDownloadLength;

	public ItemRecord(int downloadLength) {
		mDownloadLength = downloadLength;
	}

	public int getDownloadLength() {
		return mDownloadLength;
	}
}
