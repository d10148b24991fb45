package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;

/**
 * Stand-in for the ad service's banner: a placeholder view, the word AD on a solid colour.
 */
public class VivoBannerAd {
    private final IAdListener listener;
    private TextView adView;

    public VivoBannerAd(Activity activity, String posId, IAdListener listener) {
        this.listener = listener;
        adView = new TextView(activity);
        adView.setText("AD");
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(Color.rgb(0xE6, 0x51, 0x00));
        adView.setGravity(Gravity.CENTER);
        adView.setHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
        // Reports ready inside the constructor, before the caller holds the ad; the real banner
        // does so after loading.
        listener.onAdReady();
    }

    public void setRefresh(int seconds) {
        Log.i("VivoBannerAd", "refresh every " + seconds + "s");
    }

    public View getAdView() {
        if (adView != null) {
            listener.onAdShow();
        }
        return adView;
    }

    public void destroy() {
        adView = null;
    }
}
