/*
 * Asks the package manager whether any app handles ACTION_SET_WALLPAPER, and starts that app.
 * prefersChooser simply mirrors the same check.
 */
package com.ixlerel.dev19481.app816397;

import android.app.Activity;
import android.content.Intent;

/**
 * The system's own wallpaper picker, for when no app takes the Set-as chooser.
 */
public class WallpaperFallback {
    /**
     * Whether the chooser is used rather than setting the photo directly: so when the picker is
     * there to fall back on.
     */
    public static boolean prefersChooser() {
        return isAvailable();
    }

    public static boolean isAvailable() {
        // resolveActivity returns null when no app handles the intent, which makes this false.
        return new Intent(Intent.ACTION_SET_WALLPAPER)
                .resolveActivity(AndromoApplication.getInstance().getPackageManager()) != null;
    }

    public static void launch(Activity activity) {
        // This starts the intent without resolving it first, so callers should check isAvailable
        // beforehand; otherwise startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
