/*
 * A Picasso transformation that resizes a bitmap so one side matches a target size while keeping
 * the aspect ratio.
 */
package com.bratanor.app.activity.helper;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

import app.util.text.StringHelper;

public class ScaleToFitWidthHeightTransform implements Transformation {
    public int dimension;
    public boolean useHeight;

    public ScaleToFitWidthHeightTransform(int dimension, boolean useHeight) {
        this.dimension = dimension;
        this.useHeight = useHeight;
    }

    @Override
    public String key() {
        // Both settings are in the key, so Picasso caches each size and side choice separately.
        return StringHelper.of("scaleRespectRatio").append(dimension).append(useHeight).toString();
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result;

        if(useHeight) {
            // Example: dimension 300 with useHeight on an 800x600 source gives ratio 0.5 and a
            // 400x300 result.
            float ratio = (float) dimension / source.getHeight();
            result = Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * ratio), dimension, true);
        } else {
            float ratio = (float) dimension / source.getWidth();
            result = Bitmap.createScaledBitmap(source, dimension, Math.round(source.getHeight() * ratio), true);
        }

        // Picasso expects the input recycled when a new bitmap is returned, but createScaledBitmap
        // can return the source itself, which must stay usable.
        if (result != source) {
            source.recycle();
        }
        return result;
    }
}
