package com.brilevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.microsoft.appcenter.AppCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** The launcher sets up its SDKs, then its package check refuses this build by its own crash. */
    @Test
    public void launcherStopsAtThePackageCheck() {
        // The throw must come from the onCreate of iOSplashIuJDi itself, not from deeper in a
        // library.
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> Robolectric.buildActivity(iOSplashIuJDi.class).setup());
        assertEquals("onCreate", e.getStackTrace()[0].getMethodName());
        assertEquals(iOSplashIuJDi.class.getName(), e.getStackTrace()[0].getClassName());
        // AppCenter is configured before the crash, so SDK setup comes before the check.
        assertTrue(AppCenter.isConfigured());
    }
}
