/*
 * Animates a view's size from a start width and height to an end width and height. It rewrites the
 * view's layout params on every frame and requests a new layout.
 */
package com.bratanor.hyperinutils.helpers;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation {

    public View view;
    public float endHeight;
    public float endWidth;
    public float startHeight;
    public float startWidth;

    public ResizeAnimation(View v, float startWidth, float startHeight, float newWidth, float newHeight) {
        this.endHeight = newHeight;
        this.endWidth = newWidth;
        this.startHeight = startHeight;
        this.startWidth = startWidth;
        view = v;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Linear interpolation: with start 100, end 300 and interpolatedTime 0.25, the height is
        // 150. The cast to int truncates toward zero.
        float newHeight = startHeight + (endHeight - startHeight) * interpolatedTime;
        float newWidth = startWidth + (endWidth - startWidth) * interpolatedTime;

        // The view must already have LayoutParams, because they are changed in place rather than
        // replaced.
        ViewGroup.LayoutParams params = view.getLayoutParams();

        params.height = (int) newHeight;
        params.width = (int) newWidth;

        view.requestLayout();
    }
}
