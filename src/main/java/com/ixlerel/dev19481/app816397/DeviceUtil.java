/*
 * Uses the platform WallpaperManager to decide whether this app may not set a wallpaper, asking
 * more questions on newer API levels where more checks exist.
 */
package com.ixlerel.dev19481.app816397;

import android.app.WallpaperManager;
import android.os.Build;

public class DeviceUtil {
    /**
     * True where the device has no wallpaper or does not let this app set it.
     */
    public static boolean isWallpaperRestricted() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(AndromoApplication.getInstance());
        // isSetWallpaperAllowed exists from API 24 and isWallpaperSupported from API 23. Below 23
        // neither exists, so the result is false there.
        if (Build.VERSION.SDK_INT >= 24) {
            return !wallpaperManager.isWallpaperSupported() || !wallpaperManager.isSetWallpaperAllowed();
        }
        return Build.VERSION.SDK_INT >= 23 && !wallpaperManager.isWallpaperSupported();
    }
}
