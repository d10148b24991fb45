/*
 * Static helper that reads one field of a server JSON reply as text, guarding against a null
 * object before delegating to optString.
 */
package com.quasarix.vivo;

import org.json.JSONObject;

/** 解析服务器返回的json */
public class JsonParser {

	/** 取出key对应的值，json为空或没有该key时返回"" */
	public static String getString(JSONObject json, String key) {
		if (json == null) {
			return "";
		}
		return json.optString(key);
	}

}
