/*
 * Picasso transformation that draws a 2-pixel light grey frame inside a copy of the bitmap and
 * recycles the original.
 */
package com.belrazo.binder.ui.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/**
 * Draws the bitmap with a thin grey border.
 */
public class BitmapBorderTransformation implements Transformation {
    private static final int BORDER = 2;

    @Override
    public Bitmap transform(Bitmap source) {
        // Canvas needs a mutable target, hence the ARGB_8888 copy; the source is recycled
        // afterwards because a new bitmap is returned.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(BORDER);
        paint.setColor(Color.LTGRAY);
        // Insets the rectangle by half the stroke so the whole line stays inside: on a 100x50
        // bitmap it runs from 1 to 99 across and 1 to 49 down.
        new Canvas(result).drawRect(BORDER / 2f, BORDER / 2f,
                result.getWidth() - BORDER / 2f, result.getHeight() - BORDER / 2f, paint);
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // The key includes the width, so a changed border gets its own cache entries.
        return "border(" + BORDER + ")";
    }
}
