/*
 * Hashes a file's bytes with MD5 in 1 KB chunks and returns the digest as lowercase hex, or null
 * on any error, such as a missing file.
 */
package com.orange.update.utils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

/**
 * MD5工具类
 */
public class Md5Util {
	/**
	 * 计算文件的MD5
	 * 
	 * @param file 文件
	 * @return 32位小写十六进制MD5，出错时为null
	 */
	public static String getFileMD5(File file) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			FileInputStream in = new FileInputStream(file);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
			in.close();
			StringBuilder sb = new StringBuilder();
			for (byte b : digest.digest()) {
				// Masking with 0xff keeps bytes above 127 from turning negative, and %02x pads
				// each byte to two digits, so 0x0a gives "0a" and 16 bytes always give 32
				// characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
