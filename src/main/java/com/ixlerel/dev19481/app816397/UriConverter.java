package com.ixlerel.dev19481.app816397;

import android.net.Uri;

/**
 * Turns a link of a page into the uri that is handed to another app.
 */
public class UriConverter {
    public static Uri convert(Uri uri, int key) {
        return uri;
    }

    public static Uri toExternalUri(Uri uri) {
        return uri.normalizeScheme();
    }
}
