/*
 * After a slider image finishes loading, blurs a copy of it behind the image when the bitmap is
 * smaller than its view; the start event is ignored.
 */
package com.bratanor.hyperinutils.helpers;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.bratanor.hyperinutils.view.SliderView;

public class BlurListener implements BaseSliderView.ImageLoadListener {
    @Override
    public void onStart(final BaseSliderView target) {

    }

    @Override
    public void onEnd(boolean success, final BaseSliderView target) {
        // Every target must be a SliderView; the success flag is not checked, only whether a
        // drawable is present.
        final ImageView imageView = ((SliderView) target).getImageView();
        Drawable drawable = imageView.getDrawable();

        if (drawable == null) {
            return;
        }

        BlurHelper.doBlur(target.getContext(), imageView);
    }
}
