/*
 * Wraps the AppLovin MAX interstitial, rewarded and native ad formats in static methods that
 * screens call with a callback to carry on with their own flow. The load methods create or fetch
 * an ad object, start loading it and keep it in a static field that the show methods read later,
 * so a load must run before the matching show. The show methods limit how often ads appear, start
 * a reload after each show or failure, and call the callback once the ad step is finished or
 * skipped. The wallpaper list address is also kept here and is decoded from Base64 when the class
 * initializes.
 */
package com.brilevo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

public class AdHelper {
    public static String interstitialUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID" ;
    public static String rewardedUnitId = "YOUR_REWARDED_AD_UNIT_ID";
    public static String nativeUnitId = "YOUR_NATIVE_AD_UNIT_ID";


    /**
     * Exponent for the interstitial retry delay of 2^min(6, failCount) seconds: 0 gives 1 s, 3
     * gives 8 s, and 6 or more gives 64 s.
     */
    public static int failCount = 0;
    /**
     * Each ad object stays null until its load method runs, and the show methods use it without a
     * null check.
     */
    public static MaxInterstitialAd interstitialAd;
    public static  MaxRewardedAd rewardedAd;
    public static MaxNativeAdLoader nativeAdLoader;
    public static MaxAd nativeAd;

    public interface InterstitialCallback {
        void onComplete();
    }

    public interface NativeAdCallback {
        void onComplete();
    }

    public interface RewardCallback {
        void onComplete();
    }
    /**
     * Decoded once during static initialization; the splash screen uses it as the GET address for
     * the wallpaper list.
     */
    public static String dataUrl = decodeBase64("aHR0cHM6Ly9hcmNoaXZlLm9yZy9kb3dubG9hZC9nbGlFa3NpZTQ1NzhFc2kvWF9DbHViLmpzb24=");

    /**
     * Counts skipped interstitial requests and is shared by every caller of showInterstitial.
     */
    public static int interstitialCounter = 0;
    /**
     * Shared by the set and download buttons on the detail screen to decide when the rewarded
     * dialog comes first.
     */
    public static int setCounter = 0;




    /**
     * Shows an interstitial on every third call. With the counter at 0, calls one and two run the
     * callback at once and raise the counter to 1 and then 2, and call three resets it to 0 and
     * tries to show. If no ad is ready, a new load starts and the callback runs right away, so the
     * caller is never held up.
     */
    public static void showInterstitial(final Context context, final InterstitialCallback callback) {

        if (interstitialCounter == 2) {
            interstitialCounter = 0;
            if (interstitialAd.isReady()) {
                interstitialAd.showAd();
                interstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {

                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        // For example, failCount 2 gives 4000 ms. The callback still runs
                        // immediately, so the caller continues while the reload waits.
                        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, failCount)));
                        // new Handler() uses the calling thread's Looper and throws if that thread
                        // has none.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadInterstitial(context);
                            }
                        }, delayMillis);
                        callback.onComplete();

                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {

                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {

                        // The next load starts before the callback, so an ad can be ready for the
                        // following third call.
                        loadInterstitial(context);
                        callback.onComplete();
                    }
                });

            } else {
                loadInterstitial(context);
                callback.onComplete();
            }
        } else {
            callback.onComplete();
            interstitialCounter += 1;
        }
    }



    /**
     * Shows the rewarded ad if one is ready and continues only after it is closed or fails to
     * display. Otherwise it starts a load and runs the callback at once, so callers go on without
     * an ad. The callback runs whether or not a reward was granted, because onUserRewarded does
     * nothing.
     */
    public static void showRewarded(final Context context, final RewardCallback callback) {
        if (rewardedAd.isReady()){
            rewardedAd.showAd();
            rewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onRewardedVideoStarted(MaxAd ad) {

                }

                @Override
                public void onRewardedVideoCompleted(MaxAd ad) {

                }

                @Override
                public void onUserRewarded(MaxAd ad, MaxReward reward) {

                }

                @Override
                public void onAdLoaded(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    // A load failure only reloads; the callback does not run here.
                    loadRewarded(context);
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    loadRewarded(context);
                    callback.onComplete();
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                    loadRewarded(context);
                    callback.onComplete();
                }
            });

        }else {
            loadRewarded(context);
            callback.onComplete();
        }
    }


    /**
     * The context must be an Activity or the cast throws ClassCastException. Each call replaces
     * the stored interstitial with a new object.
     */
    public static void loadInterstitial(final Context context){
        interstitialAd =  new MaxInterstitialAd(interstitialUnitId, (Activity) context);
        interstitialAd.loadAd();
    }
    public static void loadRewarded(final Context context){
        rewardedAd = MaxRewardedAd.getInstance(rewardedUnitId, (Activity) context);
        rewardedAd.loadAd();
    }
    
    

    /**
     * Loads one native ad into container and makes the container visible on success. The callback
     * runs only when the load fails, never on success, and the context must be an Activity for the
     * cast.
     */
    public static void loadNativeAd(final Context context, final FrameLayout container, final NativeAdCallback callback) {
        nativeAdLoader = new MaxNativeAdLoader(nativeUnitId, (Activity) context);
        nativeAdLoader.loadAd();
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                // Clean up any pre-existing native ad to prevent memory leaks.
                if ( nativeAd != null ) {
                    nativeAdLoader.destroy( nativeAd );
                }
                // Save ad for cleanup.
                nativeAd = ad;


                // Clearing the container first means only the newest ad view is left in it.
                container.removeAllViews();
                container.addView(nativeAdView);
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                if(nativeAdLoader == null){
                    nativeAdLoader = new MaxNativeAdLoader(nativeUnitId, (Activity) context);
                    nativeAdLoader.loadAd();
                }
                callback.onComplete();
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                // Optional click callback
            }
        });
    }
    /**
     * Decodes with Base64.DEFAULT and reads the bytes as UTF-8; malformed input makes
     * Base64.decode throw IllegalArgumentException.
     */
    public static String decodeBase64(String encodedString) {
        byte[] decodedBytes = Base64.decode(encodedString, Base64.DEFAULT);
        return new String(decodedBytes, StandardCharsets.UTF_8);
    }
}
