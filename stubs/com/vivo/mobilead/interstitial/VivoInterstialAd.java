package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.listener.IAdListener;

/**
 * Stand-in for the ad service's interstitial: loading reports it ready, showing reports it shown.
 */
public class VivoInterstialAd {
    private final String posId;
    private final IAdListener listener;

    public VivoInterstialAd(Activity activity, String posId, IAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void load() {
        Log.i("VivoInterstialAd", "load " + posId);
        listener.onAdReady();
    }

    public void showAd() {
        Log.i("VivoInterstialAd", "show " + posId);
        listener.onAdShow();
    }
}
