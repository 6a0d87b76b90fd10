/*
 * A Glide module that makes Glide decode images as 32-bit ARGB_8888 bitmaps and registers no extra
 * components.
 */
package com.ixlerel.dev19481.app816397;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

/**
 * The Glide configuration file
 */

public class GlideConfiguration implements GlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888);
    }

    /**
     * Left empty, so Glide keeps its stock loaders and decoders.
     */
    @Override
    public final void registerComponents(Context context, Glide glide) {
    }
}
