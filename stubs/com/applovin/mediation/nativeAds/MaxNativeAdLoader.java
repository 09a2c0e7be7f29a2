// Stand-in for AppLovin MAX's native ad loader (an ad service, not rebuilt): loadAd() hands a new
// MaxNativeAdView, on the main looper, to the listener set by then.
package com.applovin.mediation.nativeAds;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Activity activity;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onNativeAdLoaded(new MaxNativeAdView(activity), new MaxAd());
        });
    }

    /**
     * Does nothing here, whereas the SDK frees the given ad.
     */
    public void destroy(MaxAd ad) {
    }
}
