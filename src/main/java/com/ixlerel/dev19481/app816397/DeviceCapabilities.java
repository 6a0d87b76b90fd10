/*
 * Static helpers that decide how a store or page link is opened: which store the device or
 * installer implies, how a market url is built, and how a uri is fired as a view intent with a
 * fallback. openUri tries the primary uri and then the fallback, each through openUrl, and shows a
 * toast only when neither finds a handler. openInternalLink maps a uri's host to an activity class
 * in this package by reflection and passes the path along as the page extra.
 */
package com.ixlerel.dev19481.app816397;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;

/**
 * What the device offers for opening links: its store, and the apps that take a uri.
 */
public class DeviceCapabilities {
    /** Installers that are Google Play's or Amazon's, or no store at all. */
    private static final List<String> NON_CUSTOM_INSTALLERS = Arrays.asList(
            "com.android.vending", "com.google.android.feedback", "com.amazon.venezia",
            "com.android.packageinstaller", "com.google.android.packageinstaller");

    /**
     * Build.MANUFACTURER is compared case-insensitively, so "amazon" and "AMAZON" both count.
     */
    public static boolean isAmazonDevice() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static String getAmazonAsin(String link) {
        String asin = Uri.parse("market://" + link).getQueryParameter("asin");
        return asin != null ? asin : "";
    }

    public static boolean isCustomStoreDevice() {
        Context context = AndromoApplication.getInstance();
        // This is null when no installer is recorded, and that case counts as not custom.
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null && !NON_CUSTOM_INSTALLERS.contains(installer);
    }

    public static String getStoreUrl(Context context, String link) {
        return link.startsWith("details?") ? "market://" + link : null;
    }

    /**
     * Opens uri, else fallbackUri when no app takes the first, else tells that neither opened.
     */
    public static void openUri(Context context, String uri, String fallbackUri) {
        try {
            // startActivity throws ActivityNotFoundException when no app handles the view intent,
            // so each catch moves one step down the chain.
            openUrl(context, uri);
        } catch (ActivityNotFoundException e) {
            try {
                openUrl(context, fallbackUri);
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            // A context that is not an activity has no task to start into, so the platform
            // requires this flag for the start to succeed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static Intent createMessageIntent(Uri uri, String scheme) {
        return new Intent(Intent.ACTION_SENDTO, uri);
    }

    /**
     * Opens the screen that an internal link names by its class, as in
     * andromo://Custompage_1593867157_ed0d31a7e8/page.html, handing on the path as the page.
     */
    public static boolean openInternalLink(Activity activity, Uri uri) {
        // A uri without a host, such as andromo:/x, gives false before any class lookup.
        String name = uri.getHost();
        if (name == null) {
            return false;
        }
        try {
            // The class is looked up only in this class's own package, so a host can name only
            // screens declared there.
            Class<?> cls = Class.forName(DeviceCapabilities.class.getPackage().getName() + "." + name);
            // Rejects classes that exist but are not activities, such as helpers in the same
            // package.
            if (!Activity.class.isAssignableFrom(cls)) {
                return false;
            }
            Intent intent = new Intent(activity, cls);
            String page = uri.getPath();
            // An empty or absent path leaves the extra off, so the target screen gets no page.
            if (page != null && !page.equals("")) {
                intent.putExtra("com.ixlerel.dev19481.app816397.NAVIGATION_PAGE", page);
            }
            ActivityLauncher.start(activity, intent);
            return true;
        } catch (ClassNotFoundException | ActivityNotFoundException e) {
            return false;
        }
    }
}
