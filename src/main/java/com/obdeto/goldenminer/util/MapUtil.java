/*
 * Reads comma-separated text assets under "map/", one list entry per line: readInfos yields three
 * strings per line, readScript as many as split returns. On an IOException both print the trace
 * and return the lines read so far, closing the reader and stream in finally. getBigRandom returns
 * 0 or 1 with equal chance.
 */
package com.obdeto.goldenminer.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MapUtil {
	public static final String assetsBasePath = "map/";

	public static int getBigRandom() {
		Random rd = new Random();
		return rd.nextInt(2);
	}

	public static List<List<String>> readInfos(Context mContext, String pFileName) {
		List<List<String>> mapList = new ArrayList<List<String>>();
		InputStreamReader isr = null;
		BufferedReader bufr = null;
		try {
			isr = new InputStreamReader(mContext.getAssets().open(assetsBasePath + pFileName));
			bufr = new BufferedReader(isr);
			String str = null;
			while ((str = bufr.readLine()) != null) {
				// 每行三个字段，以逗号分隔
				List<String> tempList = new ArrayList<String>();
				// Only the first two commas split: "a,b,c,d" gives "a", "b", "c,d". A line with
				// fewer than two commas, empty lines included, makes an index -1, and substring
				// then throws StringIndexOutOfBoundsException, which is not caught here.
				int index = str.indexOf(",");
				String temp = str.substring(0, index);
				tempList.add(temp);
				int nextIndex = str.indexOf(",", index + 1);
				temp = str.substring(index + 1, nextIndex);
				tempList.add(temp);
				temp = str.substring(nextIndex + 1, str.length());
				tempList.add(temp);
				mapList.add(tempList);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bufr != null) {
					bufr.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			try {
				if (isr != null) {
					isr.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		for (int i = 0; i < mapList.size(); i++) {
			String regionName = mapList.get(i).get(0);
		}

		return mapList;
	}

	public static List<String[]> readScript(Context mContext, String fileName) {
		List<String[]> script = new ArrayList<String[]>();
		InputStreamReader isr = null;
		BufferedReader bufr = null;
		try {
			isr = new InputStreamReader(mContext.getAssets().open(assetsBasePath + fileName));
			bufr = new BufferedReader(isr);
			String str = null;
			while ((str = bufr.readLine()) != null) {
				// split drops trailing empty fields: "a,b,," gives two elements, while an empty
				// line gives one empty string.
				String temp[] = str.split(",");
				script.add(temp);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bufr != null) {
					bufr.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			try {
				if (isr != null) {
					isr.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return script;
	}
}
