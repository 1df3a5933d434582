/*
 * A Picasso transformation that shrinks a bitmap to a size limit while keeping its aspect ratio.
 * Images already within the limit keep their size. Landscape images are limited by maxWidth only,
 * while portrait and square images are limited by maxHeight only. A limit of 0 disables scaling on
 * that side.
 */
package com.bratanor.hyperinutils.helpers;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class DownScaleImageIfNeededTransformationHelper implements Transformation {

    public int maxWidth;
    public int maxHeight;

    public DownScaleImageIfNeededTransformationHelper(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public String key() {
        // Picasso uses this key to tell cached results apart, so it must change when either limit
        // changes.
        return maxWidth + "x" + maxHeight;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int targetWidth, targetHeight;

        // Example: a 2000x1000 source with maxWidth 800 becomes 800x400; the int cast truncates,
        // so a 1000x333 source at 800 gives 800x266.
        if (source.getHeight() < source.getWidth()) {
            if (maxWidth == 0 || maxWidth >= source.getWidth()) {
                targetWidth = source.getWidth();
                targetHeight = source.getHeight();
            } else {
                targetWidth = maxWidth;
                targetHeight = (int) (targetWidth * ((float) source.getHeight() / source.getWidth()));
            }
        } else {
            // Square sources also take this branch, so they are capped by maxHeight.
            if (maxHeight == 0 || maxHeight >= source.getHeight()) {
                targetWidth = source.getWidth();
                targetHeight = source.getHeight();
            } else {
                targetHeight = maxHeight;
                targetWidth = (int) (targetHeight * ((float) source.getWidth() / source.getHeight()));
            }
        }

        Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
        if (result != source) {
            // Same bitmap is returned if no scaling is needed,
            // so need to check reference equality before recycle()ing.
            source.recycle();
        }
        return result;
    }
}
