/*
 * Shows one wallpaper from the list the splash screen filled, lets the user swipe through that
 * list, and either sets the shown image as the device wallpaper or saves it as a PNG under DCIM.
 * Both buttons share AdHelper.setCounter: the first two presses act directly, and the third opens
 * a dialog that puts a rewarded ad in front of the action. Every action goes through a storage
 * permission check and uses the bitmap already in the ImageView, so nothing is fetched again.
 * Swipes change currentIndex and reload the image, wrapping around at either end.
 */
package com.brilevo;

import android.Manifest;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class iOWallDatasIuJDi extends AppCompatActivity {


    private ImageView wallImage;


    /**
     * Both limits must be exceeded for a fling to count as a swipe: travel in pixels, and speed in
     * pixels per second.
     */
    int swipeMinDistance = 100;
    int swipeMinVelocity = 100;
    /**
     * Index in iOSplashIuJDi.wallpapers of the image on screen.
     */
    int currentIndex = 0;

    GestureDetector gestureDetector;





    public interface WallpaperAction {
        void onReady();
    }

    /**
     * Asks for both storage permissions and runs action only if all are granted; a denial ends
     * with no message. When a rationale is due, the request continues without showing one.
     */
    private void requestPermissions(WallpaperAction action) {
        Dexter.withContext(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            action.onReady();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    /**
     * Writes bitmap as a PNG to DCIM/folderName and returns its Uri. On any failure it shows the
     * exception text in a toast and returns null. On Android 10 and later the file goes through
     * MediaStore; on earlier versions it is written directly and then passed to the media scanner.
     */
    public Uri saveBitmap(Bitmap bitmap, String folderName, String fileName) {
        Uri imageUri = null;
        OutputStream fos = null;
        try {
            File imageFile = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // use the new Android 10 API
                ContentResolver resolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + folderName);
                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                fos = resolver.openOutputStream(imageUri);
            } else {
                // use the deprecated Environment.getExternalStoragePublicDirectory API
                String imagesDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM).toString() + File.separator + folderName;
                File file = new File(imagesDir);
                if (!file.exists()) {
                    // mkdir creates only the folderName level, not any missing parents. If the
                    // folder can't be made, opening the stream below throws and the catch returns
                    // null.
                    file.mkdir();
                }
                imageFile = new File(imagesDir, fileName);
                fos = new FileOutputStream(imageFile);
            }
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // imageFile is set only on the pre-Android 10 path. There the scanner makes the file
            // visible to galleries and the Uri is built from its path; on Android 10 and later the
            // MediaStore Uri is kept.
            if (imageFile != null) {
                MediaScannerConnection.scanFile(this,
                        new String[]{imageFile.toString()}, null,
                        null);
                imageUri = Uri.fromFile(imageFile);

            }
            Toast.makeText(iOWallDatasIuJDi.this, "Saved to photos successfully.", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(iOWallDatasIuJDi.this, e.toString(), Toast.LENGTH_LONG).show();
            // Closes a stream that was left open because the write failed before its own close.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
        return imageUri;
    }

    /**
     * Gated save: confirming plays the rewarded ad, then runs the permission check, then saves the
     * displayed bitmap as <current millis>.png in a folder named after the app.
     */
    public void showDownloadDialog() {

        c.b.a.d_2 dialog = new c.b.a.d_2(this);
        dialog.g("Download Now");
        dialog.f("tarisa ad kuti utore iyi Wallpaper");
        dialog.b(true);
        dialog.c(false);
        dialog.e("OK", new c.b.a.e_2() {

            @Override
            public void a(c.b.a.c_2 dialog) {

                AdHelper.showRewarded(iOWallDatasIuJDi.this, new AdHelper.RewardCallback() {
                    @Override
                    public void onComplete() {
                        requestPermissions(new WallpaperAction() {
                            @Override
                            public void onReady() {

                                // The cast assumes the view holds a BitmapDrawable; any other
                                // drawable type throws ClassCastException.
                                Bitmap bmp = ((BitmapDrawable) wallImage.getDrawable()).getBitmap();

                                String folderName = getString(R.string.app_name);

                                // Naming files by millisecond timestamp stops repeated saves from
                                // sharing a name.
                                String fileName = System.currentTimeMillis() + ".png";

                                saveBitmap(bmp, folderName, fileName);

                            }

                        });
                    }
                });
                dialog.c();

            }
        });
        dialog.d("Dismiss", new c.b.a.e_2() {
            @Override
            public void a(c.b.a.c_2 dialog) {
                dialog.c();

            }
        });
        dialog.a().n();

    }
    /**
     * Gated set: confirming plays the rewarded ad, then runs the permission check, then passes the
     * displayed bitmap to WallpaperManager.
     */
    public void showSetDialog() {

        c.b.a.d_2 dialog = new c.b.a.d_2(this);
        dialog.g("SET WALLPAPER");
        dialog.f("ona shambadziro yekuseta iyi Wallpaper");
        dialog.b(true);
        dialog.c(false);
        dialog.e("OK", new c.b.a.e_2() {

            @Override
            public void a(c.b.a.c_2 dialog) {

                AdHelper.showRewarded(iOWallDatasIuJDi.this, new AdHelper.RewardCallback() {
                    @Override
                    public void onComplete() {
                        requestPermissions(new WallpaperAction() {
                            @Override
                            public void onReady() {
                                try {
                                    WallpaperManager.getInstance(getApplicationContext()).setBitmap(((BitmapDrawable) wallImage.getDrawable()).getBitmap());
                                    Toast.makeText(getApplicationContext(), "Set Wallpaper Successfully ", Toast.LENGTH_SHORT).show();


                                } catch (IOException e) {
                                    Toast.makeText(iOWallDatasIuJDi.this, "Wallpaper not load yet!", Toast.LENGTH_SHORT).show();
                                }
                            }

                        });
                    }
                });
                dialog.c();

            }
        });
        dialog.d("Dismiss", new c.b.a.e_2() {
            @Override
            public void a(c.b.a.c_2 dialog) {
                dialog.c();

            }
        });
        dialog.a().n();

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fowalldatasio);
        wallImage = findViewById(R.id.backWall);

        // The index chosen in the grid, or 0 when the extra is missing.
        currentIndex = getIntent().getIntExtra("posss", 0);


        // Loads from the static list filled by the splash screen, so the index must be within its
        // size or get throws IndexOutOfBoundsException. This first load uses centerCrop; swipes
        // load with fitCenter.
        Glide.with(this)
                .load(iOSplashIuJDi.wallpapers.get(currentIndex).getImageUrl())
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(wallImage);


        // Set up the gesture detector
        gestureDetector = new GestureDetector(this, new SwipeListener());

        // Set up the image view's touch listener
        wallImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the detector sees the whole gesture from
                // the down event to the fling.
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });


        findViewById(R.id.btn_Set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no drawable yet there is no bitmap to set.
                if (wallImage.getDrawable() == null) {
                    Toast.makeText(iOWallDatasIuJDi.this, "Data is being loaded please wait!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Counter trace from 0: the first and second presses set the wallpaper directly
                // and raise the counter to 1 and then 2; the third resets it to 0 and shows the
                // rewarded dialog instead. The download button moves the same counter, so presses
                // of both buttons count together.
                if (AdHelper.setCounter == 2) {
                    AdHelper.setCounter = 0;
                    showSetDialog();
                } else {
                    AdHelper.setCounter++;

                    requestPermissions(new WallpaperAction() {
                        @Override
                        public void onReady() {
                            try {
                                WallpaperManager.getInstance(getApplicationContext()).setBitmap(((BitmapDrawable) wallImage.getDrawable()).getBitmap());
                                Toast.makeText(getApplicationContext(), "Set Wallpaper Successfully ", Toast.LENGTH_SHORT).show();

                            } catch (IOException e) {
                                Toast.makeText(iOWallDatasIuJDi.this, "Wallpaper not load yet!", Toast.LENGTH_SHORT).show();
                            }
                        }

                    });
                }
            }
        });


        findViewById(R.id.btnDown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(wallImage.getDrawable() == null){
                    Toast.makeText(iOWallDatasIuJDi.this, "Data is being loaded please wait!!", Toast.LENGTH_SHORT).show();
                }else{
                    // This is the same shared counter the set button uses.
                    if (AdHelper.setCounter == 2) {
                        AdHelper.setCounter = 0;
                        showDownloadDialog();
                    } else {
                        AdHelper.setCounter++;
                        requestPermissions(new WallpaperAction() {
                            @Override
                            public void onReady() {

                                Bitmap bmp = ((BitmapDrawable) wallImage.getDrawable()).getBitmap();

                                String folderName = getString(R.string.app_name);

                                String fileName = System.currentTimeMillis() + ".png";

                                saveBitmap(bmp, folderName, fileName);
                            }

                        });
                    }
                }

            }
        });


        ProgressDialog dialog = new ProgressDialog(this);

    }


        /**
         * Turns horizontal flings into moves through the list; vertical flings match neither
         * branch.
         */
        class SwipeListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // A swipe to the right moves back one item; in a list of 5, index 0 wraps to 4.
            if (e2.getX() - e1.getX() > swipeMinDistance && Math.abs(velocityX) > swipeMinVelocity) {
                // Swipe right
                // Handle the swipe right gesture
                currentIndex--;
                if (currentIndex < 0) {
                    currentIndex = iOSplashIuJDi.wallpapers.size() - 1;
                }
                Glide.with(iOWallDatasIuJDi.this)
                        .load(iOSplashIuJDi.wallpapers.get(currentIndex).getImageUrl())
                        .fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(wallImage);
            }

            // A swipe to the left moves forward one item; the last index wraps to 0.
            if (e1.getX() - e2.getX() > swipeMinDistance && Math.abs(velocityX) > swipeMinVelocity) {
                // Swipe Left
                // Handle the swipe left gesture
                currentIndex++;
                if (currentIndex > iOSplashIuJDi.wallpapers.size() - 1) {
                    currentIndex = 0;
                }

                Glide.with(iOWallDatasIuJDi.this)
                        .load(iOSplashIuJDi.wallpapers.get(currentIndex).getImageUrl())
                        .fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(wallImage);
            }



            // Returns the base result, so a handled fling is not reported as consumed; the touch
            // listener ignores the value anyway.
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }





}
