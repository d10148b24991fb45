package com.vivo.unionsdk;

import org.json.JSONObject;

public class JsonUtils {

    /** The value of the key as an int, 0 when missing or not a number. */
    public static int getInt(JSONObject json, String key) {
        // A numeric string such as "5" also gives 5, since optInt converts it.
        return json.optInt(key);
    }

    /** The value of the key as text, "" when missing. */
    public static String getString(JSONObject json, String key) {
        return json.optString(key);
    }
}
