package com.vivo.unionsdk;

import android.content.Context;

/**
 * Looks up the app's resources by name.
 */
public class ResourceUtil {
    private static Context context;

    public static void init(Context context) {
        ResourceUtil.context = context.getApplicationContext();
    }

    /** The app's string resource of that name. */
    public static String getString(String name) {
        // Needs init first; an unknown name gives id 0, for which getString throws.
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
