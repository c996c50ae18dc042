/*
 * Formats a byte count as text with a unit. Also copies an input stream into a file, either a
 * given File or a file recreated inside an app-private directory.
 */
package com.orange.update.utils;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

/**
 * 文件工具处理类
 */
public class FileUtil {
	/**
	 * 格式化文件大小
	 * 
	 * @param size
	 * @return
	 */
	public static String formetFileSize(long size) {
		// Each limit is a power of 1024, and the pattern always keeps two decimals. For example,
		// 1536 is not below 1024 but is below 1048576, so it becomes 1536 / 1024 = 1.5, which is
		// written as "1.50K".
		DecimalFormat df = new DecimalFormat("#.00"); // 设置保留位数
		String fileSizeString = "";
		if (size < 1024) {
			fileSizeString = df.format((double) size) + "B";
		} else if (size < 1048576) {
			fileSizeString = df.format((double) size / 1024) + "K";
		} else if (size < 1073741824) {
			fileSizeString = df.format((double) size / 1048576) + "M";
		} else {
			fileSizeString = df.format((double) size / 1073741824) + "G";
		}
		return fileSizeString;
	}

	/**
	 * 将流写入设备
	 * 
	 * @param inputStream
	 * @param file
	 * @param context
	 * @return
	 */
	public static boolean writeFiletoDecive(final Context context,
			final InputStream inputStream, final File file) {
		FileOutputStream outputStream = null;
		try {
			int len = -1;
			// The data is copied in 1024-byte chunks until read returns -1. Any exception returns
			// false and may leave a partly written file; the finally block flushes and closes only
			// the output stream.
			outputStream = new FileOutputStream(file);
			// 将下载到的数据 写入到磁盘
			byte[] buffer = new byte[1024];
			while ((len = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, len);

			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (outputStream != null) {
					outputStream.flush();
					outputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	public static boolean writeFiletoDecive(final Context context,
			final InputStream inputStream, final String dir,
			final String fileName) {
		try {
			// getDir with MODE_PRIVATE gives a directory private to the app.
			File filesDir = context.getDir(dir, Context.MODE_PRIVATE);
			if (!filesDir.exists()) {
				filesDir.mkdirs();
			}

			File file = new File(filesDir, fileName);

			// An existing file is deleted and then recreated, so the copy always starts from an
			// empty file; an IOException here returns false.
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			return writeFiletoDecive(context, inputStream, file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

}
