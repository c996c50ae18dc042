/*
 * Makes HTTP requests through HttpURLConnection with a 30-second read timeout. The response stream
 * is either passed to FileUtil to be saved under an app directory, or read in full as text.
 */
package com.orange.update.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Http访问工具类
 */

public class HttpConnectionUtil {

    /**
     * Http 下载文件到设备
     *
     * @param context
     * @param path
     * @return
     */
    public static boolean downFiletoDecive(final Context context,
                                           final String path, final String dir, final String fileName) {
        boolean ret = false;
        // A null or empty path or file name returns false before any network call; dir is not
        // checked here.
        if (path == null || path.length() <= 0 || fileName == null
                || fileName.length() <= 0) {
            return ret;
        }
        try {
            // A failure to open the connection throws IOException, which is caught and returns
            // false.
            ret = FileUtil.writeFiletoDecive(context,
                    getHttpInputStream(path), dir, fileName);
        } catch (IOException e) {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    private static InputStream getHttpInputStream(String path)
            throws IOException {
        URL url = new URL(path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Only a read timeout is set, so connecting uses the default connect timeout.
        connection.setReadTimeout(30000);

        // HttpURLConnection throws IOException here for error responses, so callers get an
        // exception rather than an error body.
        InputStream inputStream = connection.getInputStream();
        return inputStream;
    }

    public static String getTextFile(final String path) {
        String value = null;
        try {
            String line = "";
            StringBuffer sb = new StringBuffer("");
            InputStream inputStream = getHttpInputStream(path);
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
            // Lines are joined with no separator, so a body of "a\nb" becomes "ab". Any failure
            // makes the method return null.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            try {
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            value = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
