package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the game engine's player activity, which runs the game; here a plain Activity.
 */
public class UnityPlayerActivity extends Activity {
}
