/*
 * Slider page that inflates its own slider_view layout in place of the default one and passes its
 * image view to the base bindEventAndShow. It keeps the inflated root so the background and image
 * views can be looked up later.
 */
package com.bratanor.hyperinutils.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.bratanor.hyperinutils.R;
import com.percolate.caffeine.ViewUtils;

public class SliderView extends DefaultSliderView {
    /**
     * Null until getView runs, and both getters look up views inside it.
     */
    public View rootView;

    public SliderView(Context context) {
        super(context);
    }

    public ImageView getBackgroundView() {
        return ViewUtils.findViewById(rootView, R.id.background);
    }

    public ImageView getImageView() {
        return ViewUtils.findViewById(rootView, R.id.image);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.slider_view, null);
        rootView = view;
        final ImageView target = ViewUtils.findViewById(view, R.id.image);
        bindEventAndShow(view, target);
        return view;
    }
}
