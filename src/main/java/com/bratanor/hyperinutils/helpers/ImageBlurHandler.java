/*
 * An AsyncTask checks, on the UI thread, whether the view's current bitmap is below the minimum
 * width or height. If so, it blurs that bitmap in the background through BlurHelper. The blurred
 * drawable goes to an optional listener from the background thread and is set as the view's
 * background in onPostExecute. The context must be an Activity, and the view's drawable must be a
 * BitmapDrawable.
 */
package com.bratanor.hyperinutils.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * Blurs the image view's bitmap in the background and sets it as the view's background
 * when the bitmap is smaller than the given minimum size.
 */


public class ImageBlurHandler extends AsyncTask<Void, Void, Drawable> {


  public Context context;
  public int minHeight;
  public int minWidth;
  public ImageView imageView;
  public Bitmap sourceBitmap;
  /**
   * Written in onPreExecute and read in doInBackground. For example, with a minimum of 300 wide
   * and 200 high, a 250x400 bitmap sets only widthTooSmall, and that is enough to blur.
   */
  public boolean widthTooSmall;
  public boolean heightTooSmall;

  public interface ImageBlurListener {

    /**
     * Called from the background thread, before the drawable is set as the view's background.
     */
    public void onBlurred(long blurTag, Drawable drawable, ImageView imageView);
  }

  public ImageBlurListener blurListener;
  public long blurTag;

  /**
   * Note the parameter order, height before width. blurTag stays 0 with this constructor.
   */
  public ImageBlurHandler(Context context, ImageView imageView, int minHeight, int minWidth) {
    this.context = context;
    this.imageView = imageView;
    this.minHeight = minHeight;
    this.minWidth = minWidth;
  }
  public ImageBlurHandler(Context context, ImageView imageView, int minHeight, int minWidth, long blurTag) {
    this.context = context;
    this.imageView = imageView;
    this.minHeight = minHeight;
    this.minWidth = minWidth;
    this.blurTag = blurTag;
  }
  public void setCouponBlurListener(ImageBlurListener couponImageBlurListener) {
    this.blurListener = couponImageBlurListener;
  }

  @Override
  public void onPreExecute() {
    super.onPreExecute();
    Activity a = (Activity) context;
    // onPreExecute already runs on the UI thread, so runOnUiThread runs this at once, and the
    // flags are set before doInBackground starts.
    a.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        sourceBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();

        int width = minWidth;
        int height = minHeight;
        heightTooSmall = sourceBitmap.getHeight() < height;
        widthTooSmall = sourceBitmap.getWidth() < width;
      }
    });
  }

  @Override
  public Drawable doInBackground(Void... voids) {
    Drawable bitmap = null;
    // When the bitmap meets both minimums, null is returned and onPostExecute changes nothing.
    if (heightTooSmall || widthTooSmall) {
      bitmap = BlurHelper.createBlurredDrawable(sourceBitmap, context);
      if (blurListener != null) {
        this.blurListener.onBlurred(this.blurTag, bitmap, this.imageView);
      }
    }
    return bitmap;
  }

  @Override
  public void onPostExecute(final Drawable drawable) {
    super.onPostExecute(drawable);
    if (drawable != null) {
      Activity a = (Activity) context;
      a.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          imageView.setBackground(drawable);
        }
      });

    }
  }


}
