/*
 * Makes darkened, blurred backdrops for images, either at once for a view whose bitmap is smaller
 * than the view, or in the background per coupon. setBlurredImage starts one ImageBlurHandler task
 * per ImageView, canceling that view's earlier task, and onBlurred passes each result to the
 * BlurImageListener and stores it in a per-coupon cache. Later requests for the same coupon id are
 * served from the cache and reach the listener at once, without a new task.
 */
package com.bratanor.hyperinutils.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.renderscript.RSInvalidStateException;
import android.widget.ImageView;

import com.google.common.base.Strings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bratanor.hyperinutils.R;

import java.util.HashMap;
import java.util.Map;

public class BlurHelper implements ImageBlurHandler.ImageBlurListener {
    public Map<ImageView, ImageBlurHandler> imageTasks;
    @SuppressLint("UseSparseArrays")
    public Map<Long, Drawable> blurredCache;
    public BlurImageListener listener;

    public Context context;
    /**
     * One shared Crashlytics instance, used to record unexpected blur failures.
     */
    public static FirebaseCrashlytics crashlytics;

    static{
        crashlytics =  FirebaseCrashlytics.getInstance();
    }


    public BlurHelper(Context context, BlurImageListener listener) {
        imageTasks = new HashMap<>();
        blurredCache = new HashMap<>();

        this.context = context;
        this.listener = listener;
    }

    public static Drawable createBlurredDrawable(Bitmap bm, Context context) {
        // Keeps the central half of each dimension: an 800x600 bitmap gives a 400x300 crop
        // starting at (200, 150), which is then stretched to 1024x1024 whatever its aspect ratio.
        Bitmap centerCroppedBitmap = Bitmap.createBitmap(bm, bm.getWidth() / 4, bm.getHeight() / 4,
            bm.getWidth() / 2, bm.getHeight() / 2);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(centerCroppedBitmap, 1024, 1024, true);

        // Fallback result: when blurring fails, the caller still gets the scaled, unblurred image.
        Drawable blurredDrawable = new BitmapDrawable(context.getResources(), scaledBitmap);

        try {
            Bitmap blurredBitmap = ImageBlur.blur(scaledBitmap, 25, context);
            blurredDrawable = new BitmapDrawable(context.getResources(), blurredBitmap);
        } catch (RSInvalidStateException ignore) {

        } catch (Exception ex) {
            ex.printStackTrace();
            crashlytics.recordException((Throwable)ex);
        }

        // The DARKEN tint is applied whether or not the blur succeeded.
        blurredDrawable.setColorFilter(context.getResources().getColor(R.color.blur_image_tint_color), PorterDuff.Mode.DARKEN);

        return blurredDrawable;
    }

    public static void doBlur(Context context, ImageView imageView) {
        Drawable d = imageView.getDrawable();
        // The view's drawable must be a BitmapDrawable; any other type makes this cast throw.
        Bitmap bm = ((BitmapDrawable) d).getBitmap();

        boolean heightNotMet = bm.getHeight() < imageView.getHeight();
        boolean widthNotMet = bm.getWidth() < imageView.getWidth();

        // A blurred background is set only when the bitmap is smaller than the view in height or
        // width; otherwise the image covers the view and nothing changes.
        if (heightNotMet || widthNotMet) {

                 Drawable blurredDrawable =  createBlurredDrawable(bm,  context);

                imageView.setBackground(blurredDrawable);

        }
    }

    /**
     * Does nothing for a null or empty url.
     */
    public void setBlurredImage(String url, ImageView imageView, long couponId, int screenWidth) {
        if (!Strings.isNullOrEmpty(url)) {
            ImageBlurHandler oldTask = imageTasks.get(imageView);
            if (oldTask != null) {
                // Cancels the task started earlier for this view, so a reused ImageView does not
                // get a blur meant for another coupon.
                oldTask.cancel(true);
            }

            // The cache key is couponId alone, so a later call with the same id but a different
            // url gets the cached drawable.
            if (blurredCache.get(couponId) == null) {
                ImageBlurHandler task = new ImageBlurHandler(context, imageView, screenWidth, screenWidth, couponId);
                task.setCouponBlurListener(this);
                imageTasks.put(imageView, task);
                task.execute();
            } else {
                listener.onBlurredImageReceived(imageView, blurredCache.get(couponId));
            }
        }
    }

    @Override
    public void onBlurred(long couponId, Drawable blurredDrawable, ImageView imageView) {
        listener.onBlurredImageReceived(imageView, blurredDrawable);
        // The listener is notified before the result is cached; the imageTasks entry for the view
        // is left in place.
        blurredCache.put(couponId, blurredDrawable);
    }

    public interface BlurImageListener {
        void onBlurredImageReceived(ImageView imageView, Drawable blurredDrawable);
    }
}
