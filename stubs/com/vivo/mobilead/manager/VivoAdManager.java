package com.vivo.mobilead.manager;

import android.content.Context;
import android.util.Log;

import com.vivo.ic.BaseLib;

/**
 * Stand-in for the ad service's API: initialising it hands the context to the SDK's libraries.
 */
public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        BaseLib.init(context);
        Log.i("VivoAdManager", "init, appId = " + appId);
    }
}
