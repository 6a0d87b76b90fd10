/*
 * A process-wide cache of decoded drawables, keyed by asset path and sized in bytes rather than in
 * entries. loadDrawable answers from the cache or starts the caller's ImageLoadTask. That task
 * later adds its result back through put.
 */
package com.ixlerel.dev19481.app816397;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.LruCache;

/**
 * Holds the decoded thumbnails, up to an eighth of the memory the process may use.
 */
public class ImageLoader {
    private static ImageLoader instance;

    private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>(
            (int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String file, BitmapDrawable drawable) {
            return drawable.getBitmap().getByteCount();
        }
    };

    /**
     * The context is not kept. The method is synchronized so that two threads cannot create two
     * instances.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Returns the drawable of file when it is held already; otherwise starts task, which decodes
     * it, and returns null.
     */
    public BitmapDrawable loadDrawable(String file, ImageLoadTask task) {
        BitmapDrawable drawable = cache.get(file);
        if (drawable == null) {
            // THREAD_POOL_EXECUTOR lets several thumbnails decode at once, whereas plain execute
            // would run the tasks one after another.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return drawable;
    }

    void put(String file, BitmapDrawable drawable) {
        cache.put(file, drawable);
    }
}
