package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

/**
 * Stand-in for the ad service's API: what an ad reports to the app.
 */
public interface IAdListener {
    void onAdReady();

    void onAdShow();

    void onAdFailed(VivoAdError reason);

    void onAdClick();

    void onAdClosed();
}
