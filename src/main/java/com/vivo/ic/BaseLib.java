package com.vivo.ic;

import android.content.Context;

/**
 * Holds the application context the SDK libraries work with.
 */
public class BaseLib {
    private static Context context;

    public static void init(Context context) {
        // Keeps the application context, so a passed Activity is not held.
        BaseLib.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
