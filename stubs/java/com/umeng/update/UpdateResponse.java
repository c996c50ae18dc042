package com.umeng.update;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Umeng update's description of a new version (com.umeng.update.UpdateResponse),
 * read from the update description (update.json of stubs/update-server).
 */
public class UpdateResponse {

	final int versionCode;
	final String versionName;
	final String apk;
	final long length;

	UpdateResponse(JSONObject json) throws JSONException {
		versionCode = json.getInt("versionCode");
		versionName = json.getString("versionName");
		apk = json.getString("apk");
		length = json.getLong("length");
	}
}
