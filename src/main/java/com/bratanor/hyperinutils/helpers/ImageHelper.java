/*
 * Image-loading helpers built on Picasso and Glide. Static methods load resources or URLs into
 * ImageViews, compute a half-screen width and pick a Glide thumbnail. An instance also loads an
 * image downscaled to a cached width, then asks its BlurHelper to set a blurred version once the
 * load succeeds.
 */
package com.bratanor.hyperinutils.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.common.base.Strings;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ImageHelper {
  public Activity activity;
  public BlurHelper blurHelper;
  /**
   * 0 means not measured yet. The first measured width is then reused for every later view.
   */
  public int cachedImageWidth = 0;
  public ImageHelper(Activity activity, BlurHelper.BlurImageListener imageListener) {
    this.activity = activity;
    this.blurHelper = new BlurHelper(activity, imageListener);
  }

  /**
   * Half the screen width minus horizontal margins and padding. For example, a 1080 px screen with
   * 16 px margins and 8 px padding on each side gives 540 - 48 = 492. The view's layout params
   * must be MarginLayoutParams.
   */
  public static int getImageViewWidth(View v, Activity a) {
    Display display = a.getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    int width = size.x;

    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();

    int widthWithMargins = params.leftMargin + params.rightMargin;
    int widthWithPaddingAndMargins = v.getPaddingLeft() + v.getPaddingRight() + widthWithMargins;
    width = width / 2 - widthWithPaddingAndMargins;

    return width;
  }

  public static void loadHeroImage(Context context, int imageResource, ImageView imageView) {
    Picasso.with(context).load(imageResource).fit().centerCrop().into(imageView);
  }

  public static void loadHeroImage_withCenterInside(Context context, int imageResource, ImageView imageView) {
    Picasso.with(context).load(imageResource).fit().centerInside().into(imageView);
  }

  /**
   * Does nothing when the path is empty and defaultRes is 0. A non-empty path is loaded in
   * preference to defaultRes, which then serves as placeholder and error image.
   */
  public static void loadImage(ImageView imageView, String imagePath, int defaultRes) {
    if (!Strings.isNullOrEmpty(imagePath) || defaultRes != 0) {
      RequestCreator requestCreator = (Strings.isNullOrEmpty(imagePath) ? Picasso.with(imageView.getContext()).load(defaultRes) : Picasso.with(imageView.getContext()).load(imagePath));
      // Cancel previous request for this imageview
      Picasso.with(imageView.getContext()).cancelRequest(imageView);
      imageView.setBackground(null);
      if (defaultRes != 0) {
        requestCreator.placeholder(defaultRes).error(defaultRes);
      }
      requestCreator.centerCrop().fit().into(imageView);
    }


  }

  /**
   * Uses the view's current drawable as the thumbnail when it has one, so the old image stays
   * visible while the new one loads. Otherwise the resource is used.
   */
  public static void setThumbnail(Context context, RequestBuilder<Drawable> centerCropTransform, RequestOptions requestOptions, ImageView imageView, int drawableResId) {
    if (imageView.getDrawable() == null) {
      centerCropTransform.thumbnail(
              Glide.with(context)
                      .load(drawableResId)
                      .apply(requestOptions)
      );
    } else {
      centerCropTransform.thumbnail(
              Glide.with(context)
                      .load(imageView.getDrawable())
                      .apply(requestOptions)
      );
    }
  }


  /**
   * The downscale bound is cachedImageWidth in both dimensions. The blur runs only after a
   * successful load and receives the original imagePath, even when that path was empty and the
   * placeholder was loaded.
   */
  public void loadImageWithBlurredBackground(final ImageView imageView, final String imagePath, final Long imageTag, int placeholder) {
    RequestCreator requestCreator = (Strings.isNullOrEmpty(imagePath)) ? Picasso.with(this.activity).load(placeholder): Picasso.with(this.activity).load(imagePath);
    // Cancel previous request for this imageview
    Picasso.with(this.activity).cancelRequest(imageView);
    imageView.setBackground(null);
    if (cachedImageWidth == 0) {
      cachedImageWidth = getImageViewWidth(imageView, this.activity);
    }


    requestCreator.placeholder(placeholder).error(placeholder).transform(new DownScaleImageIfNeededTransformationHelper(this.cachedImageWidth, cachedImageWidth))
        .into(imageView, new Callback() {
          @Override
          public void onSuccess() {

            blurHelper.setBlurredImage(imagePath, imageView, imageTag, cachedImageWidth);

          }

          @Override
          public void onError() {
          }
        });
  }
}
