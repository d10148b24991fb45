/*
 * Static wrappers that send error, verbose and debug messages with a tag directly to
 * android.util.Log at the matching level.
 */
package com.vivo.unionsdk;

import android.util.Log;

public class LogUtil {

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
