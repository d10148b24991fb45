/*
 * Opens the package named in GAME_CENTER_PACKAGE. Given a uri, it sends a VIEW intent for that uri
 * restricted to the package. Otherwise it asks PackageManager for the package's launch intent.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vivo.unionsdk.LogUtil;

public class JumpUtils {
    private static final String GAME_CENTER_PACKAGE = "com.vivo.game";

    /** Starts the game center at the uri, or at its launch activity when the uri is null. */
    public static void reJumpToGameCenter(Context context, String uri, String cli, String from) {
        LogUtil.debug("JumpUtils", "reJumpToGameCenter, uri = " + uri + ", cli = " + cli + ", from = " + from);
        Intent intent;
        if (uri != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // Setting the package keeps other apps that handle the same uri scheme from receiving
            // the intent.
            intent.setPackage(GAME_CENTER_PACKAGE);
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(GAME_CENTER_PACKAGE);
        }
        // NEW_TASK lets startActivity work from a non-Activity context such as an Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
