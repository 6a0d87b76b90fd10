// Stand-in for the ad network, which is not reached here: it serves no ad and hides the ad slot.
package com.ixlerel.dev19481.app816397;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

public class AdLoader {
    public static void loadAd(Activity activity, LinearLayout layout, AdConfig.AdPlacement placement) {
        layout.removeAllViews();
        layout.setVisibility(View.GONE);
    }

    public static void loadContentAd(Activity activity, LinearLayout layout) {
        loadAd(activity, layout, AdConfig.AdPlacement.CONTENT);
    }
}
