/*
 * Saves how many bytes each download thread has written, in one SQLite table keyed by URL and
 * thread id, so an interrupted download can resume. query returns null when a pair has no row, and
 * the caller should then insert; after that, update rewrites the length in place. A second insert
 * for the same pair conflicts with the primary key and the row is not added, so callers should
 * query first and then choose insert or update. delete removes the rows of every thread of a URL
 * at once.
 */
package com.orange.update.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 断点续传数据库：每个(url, 线程id)一条记录
 */
public class DatabaseUtil extends SQLiteOpenHelper {
	private static final String TABLE = "download_record";
	/**
	 * This matches at most one row, because (url, thread_id) is the primary key.
	 */
	private static final String WHERE = "url = ? AND thread_id = ?";

	public DatabaseUtil(Context context) {
		super(context, "orange_update.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (url TEXT, thread_id INTEGER, download_length INTEGER, PRIMARY KEY (url, thread_id))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public ItemRecord query(String url, int threadId) {
		Cursor cursor = getReadableDatabase().query(TABLE, new String[] { "download_length" }, WHERE,
				new String[] { url, String.valueOf(threadId) }, null, null, null);
		ItemRecord record = null;
		if (cursor.moveToFirst()) {
			// Column 0 is download_length, the only column requested; an empty cursor leaves the
			// record null.
			record = new ItemRecord(cursor.getInt(0));
		}
		cursor.close();
		return record;
	}

	public void insert(String url, int threadId, int downloadLength) {
		ContentValues values = new ContentValues();
		values.put("url", url);
		values.put("thread_id", threadId);
		values.put("download_length", downloadLength);
		getWritableDatabase().insert(TABLE, null, values);
	}

	public void update(String url, int threadId, int downloadLength) {
		ContentValues values = new ContentValues();
		values.put("download_length", downloadLength);
		getWritableDatabase().update(TABLE, values, WHERE, new String[] { url, String.valueOf(threadId) });
	}

	public void delete(String url) {
		getWritableDatabase().delete(TABLE, "url = ?", new String[] { url });
	}
}
