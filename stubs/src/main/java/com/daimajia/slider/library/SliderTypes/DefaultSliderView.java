// Stand-in for AndroidImageSlider's DefaultSliderView (com.daimajia.slider 1.1.5 is served but
// built on the old android.support library, which AndroidX can't load): a slide showing just its
// image, built in code.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class DefaultSliderView extends BaseSliderView {

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView target = new ImageView(getContext());
        bindEventAndShow(target, target);
        return target;
    }
}
