// Stand-in for AppLovin MAX's full-screen ads (an ad service, not rebuilt). Loads and shows complete
// on the main looper, so they reach the listener that is set by then: loadAd() makes the ad ready;
// showAd() of a ready ad reports it displayed, then hidden, and uses it up.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

abstract class FullscreenAd<L extends MaxAdListener> {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final MaxAd ad = new MaxAd();
    private boolean ready;
    L listener;

    public void setListener(L listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Always succeeds here with no network, whereas the real SDK can report onAdLoadFailed.
     */
    public void loadAd() {
        main.post(() -> {
            ready = true;
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    public void showAd() {
        boolean shown = ready;
        ready = false;
        main.post(() -> {
            if (listener == null) return;
            if (!shown) {
                listener.onAdDisplayFailed(ad, new MaxError());
                return;
            }
            listener.onAdDisplayed(ad);
            watched(ad);
            listener.onAdHidden(ad);
        });
    }

    void watched(MaxAd ad) {
    }
}
