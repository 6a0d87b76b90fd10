/*
 * Decodes one asset image in the background for one view. doInBackground opens and decodes the
 * asset. onPostExecute then runs on the main thread: it stores the result in the shared
 * ImageLoader cache, and sets it on the view only if the view's tag still names this file. Callers
 * must tag the view with the file before starting the task, or the result is never shown.
 */
package com.ixlerel.dev19481.app816397;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an asset image off the main thread and shows it in the view that still waits for it.
 */
public class ImageLoadTask extends AsyncTask<Void, Void, BitmapDrawable> {
    private final ImageView imageView;
    private final String file;

    public ImageLoadTask(ImageView imageView, String file) {
        this.imageView = imageView;
        this.file = file;
    }

    @Override
    protected BitmapDrawable doInBackground(Void... params) {
        try (InputStream in = imageView.getContext().getAssets().open(file)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode. That case and a missing asset
            // both end as null, which onPostExecute drops without touching the view.
            return bitmap != null ? new BitmapDrawable(imageView.getResources(), bitmap) : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(BitmapDrawable drawable) {
        if (drawable == null) {
            return;
        }
        ImageLoader.getInstance(imageView.getContext()).put(file, drawable);
        // A recycled view may wait for another file by now.
        if (file.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
            // Clearing the tag marks the view as no longer waiting, so a second task for the same
            // file will not set it again.
            imageView.setTag(null);
        }
    }
}
