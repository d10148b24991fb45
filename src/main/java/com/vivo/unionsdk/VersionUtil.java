/*
 * Reads the app's own version code from PackageManager and returns it as a decimal string.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtil {

    /** The app's version code as text. */
    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // A package lookup failure yields an empty string instead of an exception.
            return "";
        }
    }
}
