// Stand-in for AndroidImageSlider's BaseSliderView (com.daimajia.slider 1.1.5 is served but built
// on the old android.support library, which AndroidX can't load): a small working replacement
// with only the members the app calls. One slide of a SliderLayout; images load with Picasso.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public abstract class BaseSliderView {

    public enum ScaleType {
        CenterInside
    }

    /**
     * Told when a slide's image starts loading and when it has loaded or failed.
     */
    public interface ImageLoadListener {
        void onStart(BaseSliderView target);

        void onEnd(boolean result, BaseSliderView target);
    }

    private final Context context;
    private String url;
    private ScaleType scaleType;
    private ImageLoadListener imageLoadListener;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The address of the image this slide shows.
     */
    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        this.scaleType = type;
        return this;
    }

    public void setOnImageLoadListener(ImageLoadListener listener) {
        this.imageLoadListener = listener;
    }

    /**
     * The slide's view, made when the slider shows it.
     */
    public abstract View getView();

    /**
     * Loads the image into target, telling the image-load listener when it starts and ends.
     */
    protected void bindEventAndShow(final View v, ImageView target) {
        final BaseSliderView me = this;
        if (imageLoadListener != null) {
            imageLoadListener.onStart(me);
        }
        RequestCreator request = Picasso.with(context).load(url).fit();
        if (scaleType == ScaleType.CenterInside) {
            request.centerInside();
        }
        request.into(target, new Callback() {
            @Override
            public void onSuccess() {
                if (imageLoadListener != null) {
                    imageLoadListener.onEnd(true, me);
                }
            }

            @Override
            public void onError() {
                if (imageLoadListener != null) {
                    imageLoadListener.onEnd(false, me);
                }
            }
        });
    }
}
