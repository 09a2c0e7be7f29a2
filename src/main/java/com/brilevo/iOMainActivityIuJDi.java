/*
 * Home screen that preloads the interstitial, rewarded and native ads, puts the native ad into the
 * nNat container, and opens the wallpaper grid from the xWall button after the interstitial step.
 */
package com.brilevo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

public class iOMainActivityIuJDi extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fomainio);

        // Loading here gives AdHelper's show methods non-null ad objects. The interstitial loaded
        // on the splash screen is replaced by this new one.
        AdHelper.loadInterstitial(this);
        AdHelper.loadRewarded(this);

        FrameLayout frameLayout = findViewById(R.id.nNat);




        // The callback is empty, so a failed native load leaves the container as it was.
        AdHelper.loadNativeAd(this,frameLayout, new AdHelper.NativeAdCallback() {
            @Override
            public void onComplete() {
            }
        });




        findViewById(R.id.xWall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitial(iOMainActivityIuJDi.this, new AdHelper.InterstitialCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(iOMainActivityIuJDi.this, iOWallpaActiIuJDi.class));
                    }
                });
            }
        });



    }



}
