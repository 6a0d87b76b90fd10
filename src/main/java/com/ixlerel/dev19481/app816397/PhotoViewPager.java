/*
 * A ViewPager that only adds a package-visible slot for a saved page state. It has no drawing or
 * touch behaviour of its own.
 */
package com.ixlerel.dev19481.app816397;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the photo detail screen.
 */
public class PhotoViewPager extends ViewPager {
    /** A page's state waiting to be applied; cleared once a page is selected. */
    Parcelable pendingState;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
