/*
 * Takes a copy of the texture limit when from is called, so a page keeps the size its screen saw
 * even after MaxTextureSize changes.
 */
package com.ixlerel.dev19481.app816397;

import android.app.Activity;

import java.io.Serializable;

/**
 * What a photo page needs from its screen.
 */
public class ViewerSettings implements Serializable {
    /** The largest side, in pixels, of a bitmap that a page shows. */
    final int maxBitmapSize;

    private ViewerSettings(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    public static ViewerSettings from(Activity activity) {
        // The smaller side is used so that one square bound fits both limits; for example, 4096 by
        // 2048 gives 2048.
        return new ViewerSettings(Math.min(MaxTextureSize.width, MaxTextureSize.height));
    }
}
