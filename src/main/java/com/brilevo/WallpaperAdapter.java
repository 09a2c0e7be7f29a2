/*
 * Binds the shared wallpaper list to grid cells whose images Glide loads. A tap runs AdHelper's
 * interstitial step and then opens the detail screen, passing the tapped position as the "posss"
 * extra, which the detail screen uses as an index into the same list.
 */
package com.brilevo;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder> {

    /**
     * Held by reference rather than copied, so it is the same list that the splash screen fills.
     */
    private List<WallpaperItem> items;

    private Activity activity;
    public WallpaperAdapter(Activity activity, List<WallpaperItem> items) {

        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final WallpaperViewHolder holder, final int position) {

        // DiskCacheStrategy.ALL keeps both the original and the resized image on disk, so the
        // detail screen can reuse the cache for the same URL.
        Glide.with(activity)
                .load(items.get(position).getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.image);

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty ImageView means the image has not loaded yet, so the tap is refused
                // instead of opening a blank detail screen.
                if(holder.image.getDrawable() == null){
                    Toast.makeText(activity, "Data is being loaded please wait!!", Toast.LENGTH_LONG).show();
                }else{
                    // Every tap counts toward AdHelper's interstitial counter, and only each third
                    // tap can show an ad before the callback runs.
                    AdHelper.showInterstitial(activity, new AdHelper.InterstitialCallback() {
                        @Override
                        public void onComplete() {
                            // Opens the chosen wallpaper once the interstitial step is done
                            Intent i = new Intent(activity, iOWallDatasIuJDi.class);
                            // The key must match the one iOWallDatasIuJDi reads. The position is
                            // the one captured when this cell was bound.
                            i.putExtra("posss", position);
                            activity.startActivity(i);
                        }
                    });
                }
            }
        });
    }

    @Override
    public WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WallpaperViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.foitemoio, parent, false));
    }

    static class WallpaperViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;

        public WallpaperViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.wallImg);
        }
    }
}
