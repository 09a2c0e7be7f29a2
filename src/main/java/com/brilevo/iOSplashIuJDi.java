/*
 * Entry screen that starts the ad and analytics SDKs, checks the package name, preloads an
 * interstitial and fetches the wallpaper list with Volley. Each object in the response's "Data"
 * array adds its "image" URL to the static wallpapers list that the grid and detail screens read.
 * After a response arrives the main screen opens half a second later; on a network error only a
 * toast is shown and the splash screen stays up.
 */
package com.brilevo;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class iOSplashIuJDi extends AppCompatActivity {
    private Handler handler;
    /**
     * Read directly by the grid and detail screens; it is empty until the response is parsed.
     */
    public static List<WallpaperItem> wallpapers;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fosplashio);


        // Initialize AppLovin SDK
        AppLovinSdk.getInstance(this)
                .setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
            }
        });



        AppCenter.start(getApplication(), "YOUR_APP_CENTER_SECRET",
                Analytics.class, Crashes.class);




        f.a.h.a.a myFirewall = new f.a.h.a.a();
        myFirewall.b(this.getPackageName());
        if (!myFirewall.a("XWhX61UEVqa/npE5wH/93ASmPBV+YKfVBCm6Ynd+nJI=").equals(this.getPackageName())) {
            // Deliberately crashes when the package check fails
            ((String) null).getBytes();
        }

        AdHelper.loadInterstitial(this);


        // Recreated on every onCreate, so items from an earlier pass are dropped rather than
        // duplicated.
        wallpapers = new ArrayList<>();


        // GET request to dataUrl. The body is expected as {"Data":[{"image":url},...]}.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, AdHelper.dataUrl, response -> {

            if (response != null) {


                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray dataItems = jsonObject.getJSONArray("Data");
                    // A missing "image" key or a bad entry throws and ends the loop. Entries added
                    // before it stay in the list, and the app still moves on to the main screen.
                    for (int i = 0; i < dataItems.length(); i++) {
                        JSONObject dataItem = dataItems.getJSONObject(i);
                        WallpaperItem wallpaperItem = new WallpaperItem(dataItem.getString("image"));
                        wallpapers.add(wallpaperItem);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                handler = new Handler();
                // Volley delivers responses on the main thread, so this Handler posts
                // SplashDelayTask there after 500 ms.
                handler.postDelayed(new SplashDelayTask(this), 500);
            } else {
                if (ConnectionChecker.isConnected(iOSplashIuJDi.this)) {
                    Toast.makeText(iOSplashIuJDi.this, "Restart Application to Try Again", Toast.LENGTH_SHORT).show();
                }
            }


        }, error -> {
            // No retry or navigation follows, so the splash screen stays up until the app is
            // restarted.
            Toast.makeText(iOSplashIuJDi.this, "Please Check You Internet Connection!", Toast.LENGTH_SHORT).show();
        });


        Volley.newRequestQueue(this).add(stringRequest);
    }

}
