package com.vivo.unionsdk.open;

/**
 * Stand-in for the exit API: the player's answer to the exit dialog.
 */
public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
