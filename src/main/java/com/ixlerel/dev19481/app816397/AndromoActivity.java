/*
 * Base class that every screen extends. onCreate first lays a detail style over the theme, then
 * lets the framework build the window, then lets the subclass set its content. After that it shows
 * or hides the support action bar and its up arrow, based on the subclass's answers. The up arrow,
 * when shown, closes the screen instead of starting a parent screen. ParentChecker works out once
 * whether a screen's class is in its own parent list and keeps that answer.
 */
package com.ixlerel.dev19481.app816397;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import java.util.Arrays;

/**
 * Base of every screen: sets the theme overrides, the content view and the action bar.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    protected abstract boolean isParentReachable();

    public abstract String[] getParentClassNamesArray();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract boolean isToolbarEnabled();

    protected abstract boolean isDetailActivity();

    protected abstract boolean getHandleCustomWindowColor();

    protected abstract void setContentView();

    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isDetailActivity()) {
            // The overlay has to be applied before super.onCreate, because the window decor is
            // built from the theme during that call.
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate so the content goes into an initialized AppCompat
        // delegate. The action bar can only be read after the content is set.
        setContentView();

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, and then both
        // branches are skipped.
        if (actionBar != null) {
            if (isToolbarEnabled()) {
                actionBar.show();
                // The up arrow appears only for screens that report themselves reachable.
                // MainActivity returns false, so the start screen never shows it.
                actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
            } else {
                actionBar.hide();
            }
        }
    }

    protected void setToolbarTitle(int titleResId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(titleResId);
        }
    }

    /**
     * Called when an ad arrives after the screen was created; screens load it into their ad slot.
     */
    public void onDelayedAdLoad() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This is the up arrow's item id. Finishing returns to whatever screen is below in the
        // task.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tells whether an activity is reached from the start screen's list, worked out once.
     */
    public static class ParentChecker {
        /**
         * The field is boxed so that null can mean "not yet worked out". The first call's answer
         * then holds for the life of this checker, even if a later call passes another activity.
         */
        private Boolean reachable;

        public boolean isReachable(AndromoActivity activity, String navigationStyle) {
            if (reachable == null) {
                // Example: an activity of class a.B whose parent array holds "a.B" gives true, and
                // an empty parent array gives false.
                reachable = Arrays.asList(activity.getParentClassNamesArray()).contains(activity.getClass().getName());
            }
            return reachable;
        }
    }
}
