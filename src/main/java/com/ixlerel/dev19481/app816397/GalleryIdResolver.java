/*
 * Reads an int extra from the launching intent. It gives 0 both when the extra is missing and when
 * there is no intent, so a real id of 0 cannot be told apart from either case.
 */
package com.ixlerel.dev19481.app816397;

import android.app.Activity;
import android.content.Intent;

/**
 * Reads the gallery id that the launching intent carries.
 */
public class GalleryIdResolver {
    public static final String EXTRA_GALLERY_ID = "com.ixlerel.dev19481.app816397.GALLERY_ID";

    public static int resolve(Activity activity) {
        Intent intent = activity.getIntent();
        return intent != null ? intent.getIntExtra(EXTRA_GALLERY_ID, 0) : 0;
    }
}
