package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the game engine's player: a message to the game is logged under the tag "Unity".
 */
public class UnityPlayer {
    public static final String TAG = "Unity";

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // This stub only logs, whereas Unity's own call invokes the named method on the named game
        // object.
        Log.i(TAG, gameObject + "." + method + "(" + message + ")");
    }
}
