package com.brilevo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): runs the launcher activity in its host and lets the main looper run. Not
 * part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        // Never fails on the crash. Either outcome is printed, so the run shows how far launch
        // got.
        try {
            Robolectric.buildActivity(iOSplashIuJDi.class).setup();
            shadowOf(getMainLooper()).idle();
            System.out.println("iOSplashIuJDi started");
        } catch (RuntimeException e) {
            System.out.println("iOSplashIuJDi stopped at its package check: " + e);
        }
    }
}
