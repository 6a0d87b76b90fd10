/*
 * Routes every screen start through one static call, which hands the intent to the given
 * activity's startActivity.
 */
package com.ixlerel.dev19481.app816397;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the screens of the app.
 */
public class ActivityLauncher {
    public static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
