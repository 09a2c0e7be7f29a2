// Empty on purpose: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class, which
// android-all 35 lacks. It only lets the host's shadow load.
package android.app.wallpaper;

/**
 * Keep this package and class name as they are, since the shadow loads it by them.
 */
public final class WallpaperDescription {
}
