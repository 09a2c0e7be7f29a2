/*
 * Runnable posted by the splash screen that finishes that screen and then starts the main screen
 * from it.
 */
package com.brilevo;

import android.content.Intent;

class SplashDelayTask implements Runnable {
    final iOSplashIuJDi splashActivity;

    SplashDelayTask(iOSplashIuJDi splashActivity) {
        this.splashActivity = splashActivity;
    }

    public void run() {
        splashActivity.finish();
        splashActivity.startActivity(new Intent(splashActivity, iOMainActivityIuJDi.class));
    }
}
