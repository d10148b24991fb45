/*
 * Reports whether the device lacks a network by asking the system ConnectivityManager; a null
 * active network counts as not connected.
 */
package com.vivo.ic;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetUtils {

    /** True when there is no active network. */
    public static boolean isConnectNull(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo() == null;
    }
}
