package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class, which SDK 35 lacks;
 * the shadow only needs the name to load.
 */
public final class WallpaperDescription {
}
