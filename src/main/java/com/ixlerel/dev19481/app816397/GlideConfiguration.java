package com.ixlerel.dev19481.app816397;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.d.a;

/**
 * The Glide configuration file
 */

public class GlideConfiguration implements a {
    @Override
    public final void a(GlideBuilder builder) {
        // Stores PREFER_ARGB_8888 so decoded bitmaps favour full 32-bit colour.
        builder.g = com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888;
    }
}
