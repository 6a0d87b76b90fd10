/*
 * A LinearLayout that, on its first draw onto a hardware-accelerated canvas, records the canvas's
 * maximum bitmap width and height in MaxTextureSize, then turns drawing off so onDraw is not
 * called again.
 */
package com.ixlerel.dev19481.app816397;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, a layout with nothing to draw is skipped and onDraw would never run.
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The Canvas maximum-bitmap getters need API 14. On older versions or a software canvas,
        // MaxTextureSize is left unchanged.
        if (Build.VERSION.SDK_INT>=14) {
            if (canvas.isHardwareAccelerated()) {
                MaxTextureSize.width = canvas.getMaximumBitmapWidth();
                MaxTextureSize.height = canvas.getMaximumBitmapHeight();
            }
        }

        // don't draw again.
        setWillNotDraw(true);
    }

}
