/*
 * Drives the wallpaper detail screen against the three images that ServedWallpapers serves. Each
 * test opens the screen with an optional "posss" extra and waits until the large ImageView's
 * middle pixel matches an expected colour. It then presses buttons or flings, and checks the
 * device wallpaper, MediaStore inserts, toasts, dialogs and AdHelper's counters. The inherited
 * gate decides whether the served images arrive at once or only after countDown.
 */
package com.brilevo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.applovin.mediation.ads.MaxRewardedAd;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailTest extends ServedWallpapers {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * A null position leaves the extra out, which exercises the screen's default; setup() takes
     * the activity through create, start and resume before it is returned.
     */
    private iOWallDatasIuJDi open(Integer position) {
        Intent intent = new Intent(app, iOWallDatasIuJDi.class);
        if (position != null) intent.putExtra("posss", position);
        return Robolectric.buildActivity(iOWallDatasIuJDi.class, intent).setup().get();
    }

    /**
     * Polls through waitFor, idling the main looper, until the backWall image's middle pixel
     * equals COLOURS[index], and fails after about ten seconds.
     */
    private static void shows(iOWallDatasIuJDi detail, int index) throws InterruptedException {
        ImageView image = detail.findViewById(R.id.backWall);
        waitFor(() -> colourOf(image) == COLOURS[index]);
    }

    /**
     * Sends a down, a move at the midpoint and an up, 10 ms apart at y = 100, to the backWall
     * view; with fromX 250 and toX 20 the finger travels 230 pixels leftward.
     */
    private static void fling(iOWallDatasIuJDi detail, float fromX, float toX) {
        ImageView image = detail.findViewById(R.id.backWall);
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    private ShadowContentResolver media() {
        return shadowOf(app.getContentResolver());
    }

    @Test
    public void showsTheWallpaperAtPosssOrTheFirst() throws Exception {
        shows(open(1), 1);
        shows(open(null), 0);
    }

    @Test
    public void flingsMoveAndWrapAtBothEnds() throws Exception {
        // With three images, a leftward fling from index 2 wraps to 0, a rightward one from 0
        // wraps back to 2, and another rightward one steps down to 1.
        iOWallDatasIuJDi detail = open(2);
        shows(detail, 2);
        fling(detail, 250, 20);
        shows(detail, 0);
        fling(detail, 20, 250);
        shows(detail, 2);
        fling(detail, 20, 250);
        shows(detail, 1);
    }

    @Test
    public void setMakesTheShownImageTheDeviceWallpaper() throws Exception {
        iOWallDatasIuJDi detail = open(2);
        shows(detail, 2);
        detail.findViewById(R.id.btn_Set).performClick();
        // Runs what the click posted to the main looper, so the wallpaper and the toast are in
        // place before they are checked.
        shadowOf(getMainLooper()).idle();
        WallpaperManager wallpapers = WallpaperManager.getInstance(app);
        // Compares the middle pixel of the system wallpaper bitmap with the third served colour.
        assertEquals(COLOURS[2], colourOf(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM)));
        assertEquals("Set Wallpaper Successfully ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadAndSetWaitForTheImageThenDownloadSavesItAsPng() throws Exception {
        // A closed gate holds every image response, so the screen still has no image when its
        // buttons are pressed.
        gate = new CountDownLatch(1);
        iOWallDatasIuJDi detail = open(1);
        detail.findViewById(R.id.btnDown).performClick();
        assertEquals("Data is being loaded please wait!!", ShadowToast.getTextOfLatestToast());
        assertTrue(media().getInsertStatements().isEmpty());
        // Cleared so the next assertion can only pass on a toast raised by the Set press.
        ShadowToast.reset();
        detail.findViewById(R.id.btn_Set).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Data is being loaded please wait!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // Neither press made while loading counted towards the every-third-press dialog.
        assertEquals(0, AdHelper.setCounter);

        // Releases the held responses so image 1 can arrive before the download is pressed again.
        gate.countDown();
        shows(detail, 1);
        detail.findViewById(R.id.btnDown).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Saved to photos successfully.", ShadowToast.getTextOfLatestToast());
        List<ShadowContentResolver.InsertStatement> inserts = media().getInsertStatements();
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        ContentValues values = inserts.get(0).getContentValues();
        // The display name must be thirteen digits followed by .png.
        assertTrue(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches("\\d{13}\\.png"));
        assertEquals("DCIM/Wallpapers", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("image/png", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // The first inserted row is read back under id 1 and decoded, to check that the saved
        // pixels match the shown image.
        try (InputStream saved = app.getContentResolver().openInputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"))) {
            assertEquals(COLOURS[1], colourOf(BitmapFactory.decodeStream(saved)));
        }
    }

    @Test
    public void everyThirdPressAsksFirstAndOkRunsTheRewardedAd() throws Exception {
        iOWallDatasIuJDi detail = open(0);
        // Starts loading a rewarded ad; the wait inside shows() idles the looper, which lets that
        // load finish before any press.
        AdHelper.loadRewarded(detail);
        shows(detail, 0);
        // With the counter at 2, the next press is the third, which asks in a dialog instead of
        // acting.
        AdHelper.setCounter = 2;
        detail.findViewById(R.id.btnDown).performClick();
        AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Download Now", shadowOf(download).getTitle().toString());
        // Cancelling closes the dialog and saves nothing, yet still resets the counter to 0.
        download.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(download.isShowing());
        assertTrue(media().getInsertStatements().isEmpty());
        assertEquals(0, AdHelper.setCounter);

        AdHelper.setCounter = 2;
        detail.findViewById(R.id.btn_Set).performClick();
        AlertDialog set = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("SET WALLPAPER", shadowOf(set).getTitle().toString());
        // While the dialog is up, the wallpaper is still unset.
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // Kept so the test can show that OK used this ad and a new one took its place.
        MaxRewardedAd rewarded = AdHelper.rewardedAd;
        set.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(set.isShowing());
        assertNotSame(rewarded, AdHelper.rewardedAd);
        // After the ad has run, the first image has become the system wallpaper.
        assertEquals(COLOURS[0], colourOf(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM)));
    }
}
