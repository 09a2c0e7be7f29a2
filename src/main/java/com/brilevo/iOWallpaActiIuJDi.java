/*
 * Shows the wallpapers fetched on the splash screen in a two-column grid through WallpaperAdapter,
 * and the xCls button closes the screen. The list is passed as it is, so the grid is empty if the
 * fetch added nothing.
 */
package com.brilevo;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class iOWallpaActiIuJDi extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foactwallpio);


        RecyclerView recyclerView = findViewById(R.id.recycler);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // Tells RecyclerView that changes to its items don't change its own size, so it can skip a
        // relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);

        WallpaperAdapter wallpaperAdapter = new WallpaperAdapter(iOWallpaActiIuJDi.this, iOSplashIuJDi.wallpapers);
        recyclerView.setAdapter(wallpaperAdapter);

        findViewById(R.id.xCls).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
