/*
 * Checks the main menu, AdHelper's interstitial and rewarded flows, and the wallpaper grid, on top
 * of ServedWallpapers' served images and reset AdHelper fields. The stub ads finish loads and
 * shows on the main looper. Each test therefore idles the looper to let an ad complete before
 * asserting that a callback ran and that a fresh ready ad replaced the shown one. started() reads
 * which activity a screen launched.
 */
package com.brilevo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest extends ServedWallpapers {

    /**
     * Takes the next started intent off the activity's shadow, so each call consumes one; null
     * means nothing was started.
     */
    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void mainMenuShowsTheNativeAdAndOpensTheGrid() {
        // By the end of setup() the menu has placed one MaxNativeAdView in nNat and holds ready
        // interstitial and rewarded ads.
        iOMainActivityIuJDi menu = Robolectric.buildActivity(iOMainActivityIuJDi.class).setup().get();
        FrameLayout nNat = menu.findViewById(R.id.nNat);
        assertEquals(View.VISIBLE, nNat.getVisibility());
        assertEquals(1, nNat.getChildCount());
        assertTrue(nNat.getChildAt(0) instanceof MaxNativeAdView);
        assertEquals(AdHelper.nativeUnitId, AdHelper.nativeAdLoader.getAdUnitId());
        assertEquals(AdHelper.interstitialUnitId, AdHelper.interstitialAd.getAdUnitId());
        assertTrue(AdHelper.interstitialAd.isReady());
        assertTrue(AdHelper.rewardedAd.isReady());

        menu.findViewById(R.id.xWall).performClick();
        assertEquals(iOWallpaActiIuJDi.class.getName(), started(menu));
    }

    @Test
    public void interstitialShowsOnEveryThirdCallAndCarriesOnAfterIt() {
        Activity menu = Robolectric.buildActivity(iOMainActivityIuJDi.class).setup().get();
        // A one-element array lets the lambda count its runs.
        int[] runs = {0};
        AdHelper.InterstitialCallback callback = () -> runs[0]++;
        // The counter starts at 0 from ServedWallpapers, so the first two calls run the callback
        // straight away, and runs goes 0, 1, 2.
        AdHelper.showInterstitial(menu, callback);
        AdHelper.showInterstitial(menu, callback);
        assertEquals(2, runs[0]);

        // Kept to check that a new ad replaces the one shown on the third call.
        MaxInterstitialAd shown = AdHelper.interstitialAd;
        // The third call shows the ready ad and resets the counter to 0, but the callback waits
        // until idling delivers the hidden report, which takes runs from 2 to 3.
        AdHelper.showInterstitial(menu, callback);
        assertEquals(0, AdHelper.interstitialCounter);
        assertEquals(2, runs[0]);
        shadowOf(getMainLooper()).idle();
        assertEquals(3, runs[0]);
        assertNotSame(shown, AdHelper.interstitialAd);
        assertTrue(AdHelper.interstitialAd.isReady());

        // The third call with no ad ready loads one and carries on at once.
        AdHelper.interstitialCounter = 2;
        // A new stub ad stays not ready until loadAd runs, which forces the branch with no ad.
        AdHelper.interstitialAd = new MaxInterstitialAd(AdHelper.interstitialUnitId, menu);
        AdHelper.showInterstitial(menu, callback);
        assertEquals(4, runs[0]);
        assertEquals(0, AdHelper.interstitialCounter);
        // Idling finishes the load but must not run the callback a second time.
        shadowOf(getMainLooper()).idle();
        assertEquals(4, runs[0]);
        assertTrue(AdHelper.interstitialAd.isReady());
    }

    @Test
    public void rewardedCarriesOnAfterTheAdOrAtOnceWithoutOne() {
        Activity menu = Robolectric.buildActivity(iOMainActivityIuJDi.class).setup().get();
        int[] runs = {0};
        // The menu's rewarded ad is ready, so the callback waits until the next idle shows and
        // hides it.
        AdHelper.showRewarded(menu, () -> runs[0]++);
        assertEquals(0, runs[0]);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, runs[0]);
        assertTrue(AdHelper.rewardedAd.isReady());

        // getInstance gives an ad that is not ready, so the callback runs at once and idling then
        // finishes a new load.
        AdHelper.rewardedAd = MaxRewardedAd.getInstance(AdHelper.rewardedUnitId, menu);
        AdHelper.showRewarded(menu, () -> runs[0]++);
        assertEquals(2, runs[0]);
        shadowOf(getMainLooper()).idle();
        assertTrue(AdHelper.rewardedAd.isReady());
    }

    @Test
    public void gridShowsTheWallpapersAndOpensTheTappedOne() throws Exception {
        // Closing the gate keeps the thumbnails empty, so the first tap meets the still-loading
        // case.
        gate = new CountDownLatch(1);
        iOWallpaActiIuJDi grid = Robolectric.buildActivity(iOWallpaActiIuJDi.class).setup().get();
        RecyclerView recycler = grid.findViewById(R.id.recycler);
        assertEquals(2, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        assertEquals(3, recycler.getAdapter().getItemCount());
        // The holder at position 1 can be found because setup() has already laid out the grid.
        ImageView second = recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.wallImg);

        second.performClick();
        assertEquals("Data is being loaded please wait!!", ShadowToast.getTextOfLatestToast());
        assertNull(started(grid));

        gate.countDown();
        // Waits until the thumbnail has a drawable, then checks its middle pixel.
        waitFor(() -> second.getDrawable() != null);
        assertEquals(COLOURS[1], colourOf(second));
        // Now the tap starts the detail screen with posss set to the tapped position, 1.
        second.performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(iOWallDatasIuJDi.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("posss", -1));

        assertFalse(grid.isFinishing());
        // The close view finishes the grid.
        grid.findViewById(R.id.xCls).performClick();
        assertTrue(grid.isFinishing());
    }
}
