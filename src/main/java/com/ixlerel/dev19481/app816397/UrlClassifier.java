/*
 * Stateless uri checks: a scheme test for the app's own links, a case-insensitive scheme list for
 * what the WebView keeps, a tel rewrite, and text helpers for showing a link in a toast.
 */
package com.ixlerel.dev19481.app816397;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * Sorts the links of a web page: the app's own, those the WebView loads, and the rest.
 */
public class UrlClassifier {
    private static final List<String> WEB_VIEW_SCHEMES = Arrays.asList("http", "https", "file", "about", "data", "javascript");
    private static final int MAX_DISPLAY_LENGTH = 50;

    public static boolean isInternalLink(Uri uri) {
        return "andromo".equals(uri.getScheme());
    }

    public static boolean opensInWebView(Uri uri) {
        String scheme = uri.getScheme();
        // A relative link has no scheme and is not counted.
        return scheme != null && WEB_VIEW_SCHEMES.contains(scheme.toLowerCase());
    }

    /** tel://123 and tel:123 both become tel:123. */
    public static Uri toDialUri(Uri uri) {
        String number = uri.getSchemeSpecificPart();
        if (number.startsWith("//")) {
            number = number.substring(2);
        }
        // fromParts takes the number as the scheme-specific part, which gives an opaque tel: uri
        // with no slashes.
        return Uri.fromParts("tel", number, null);
    }

    public static String displayText(Uri uri) {
        return Uri.decode(uri.toString());
    }

    /** Shortens a long text to fit a toast. */
    public static String formatDisplayText(String text) {
        // Example: a 60-character text keeps its first 47 characters plus "...", 50 in all. A text
        // of 50 or fewer characters is returned as it is.
        return text.length() > MAX_DISPLAY_LENGTH ? text.substring(0, MAX_DISPLAY_LENGTH - 3) + "..." : text;
    }
}
