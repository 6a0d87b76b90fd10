/*
 * A RecyclerView that clears its adapter as soon as it is detached from its window, so the adapter
 * and its item views are no longer held by this view.
 */
package com.ixlerel.dev19481.app816397;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DetachingRecyclerView extends RecyclerView {

    public DetachingRecyclerView(Context context) {
        super(context);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs after the superclass detach logic; passing true removes and recycles the current
        // item views as the adapter is set to null.
        swapAdapter(null, true);
    }

}
