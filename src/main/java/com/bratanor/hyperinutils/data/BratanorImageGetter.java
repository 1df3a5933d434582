/*
 * Resolves image sources in Android Html text by returning an empty TargetDrawable at once and
 * letting Picasso fill it in asynchronously. Before the bitmap is delivered, an inline
 * Transformation shrinks it to maxWidth and keeps its aspect ratio. When loading finishes, the
 * placeholder takes the bitmap's size, and the TextView's text is set again so its layout uses the
 * new bounds. Both transform and key read maxWidth when Picasso calls them, not when getDrawable
 * is called.
 */
package com.bratanor.hyperinutils.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

/**
 * Implementation of Html.ImageGetter interface that uses Picasso to load the requested images.
 */
public class BratanorImageGetter implements Html.ImageGetter {
    public Context context;
    /**
     * May stay null; the loaded image then triggers no text refresh.
     */
    public TextView textView = null;

    /**
     * -1 means no limit; any other value is the widest bitmap width that transform lets through.
     */
    public int maxWidth = -1;

    public BratanorImageGetter(Context c, TextView textView) {
        this.context = c;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Handed back before loading completes; its bounds stay zero until onBitmapLoaded sets
        // them.
        TargetDrawable result = new TargetDrawable();

        Picasso.with(context.getApplicationContext())
            .load(source)
            .transform(new Transformation() {
                @Override
                public String key() {
                    // Picasso tells transformed results apart by this key, so results for
                    // different limits are kept apart, e.g. "300x0" versus "-1x0".
                    return maxWidth + "x0";
                }

                @Override
                public Bitmap transform(Bitmap bitmap) {
                    // Scale down to maxWidth, keeping the aspect ratio
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();

                    // Only bitmaps wider than the limit are changed. Example: maxWidth 300 and a
                    // 1200x800 bitmap give diff 800/1200 = 0.6667 and height (int)(300 * 0.6667) =
                    // 200, so the result is 300x200.
                    if (maxWidth != -1 && maxWidth < bitmap.getWidth()) {
                        width = maxWidth;
                        float diff = (float) bitmap.getHeight() / bitmap.getWidth();
                        height = (int) (width * diff);
                    }
                    // Runs even when nothing was scaled, with the original width and height.
                    Bitmap resizeBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);

                    // Only a replaced source is recycled; if createScaledBitmap hands back the
                    // same object, that object is returned and still in use.
                    if (resizeBitmap != bitmap) {
                        bitmap.recycle();
                    }
                    return resizeBitmap;
                }
            })
            .into(result);
        return result;
    }

    /**
     * Affects only requests whose transform has not yet run.
     */
    public void setMaxWidth(int width) {
        maxWidth = width;
    }

    /**
     * Simple class to turn a Bitmap into a Drawable
     */
    public class TargetDrawable extends BitmapDrawable implements Target {
        /**
         * Null until a load succeeds; draw paints nothing while it is null.
         */
        public Drawable drawable;

        @Override
        public void draw(final Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Built with the context's resources so that its intrinsic size takes the screen
            // density into account.
            drawable = new BitmapDrawable(context.getResources(), bitmap);

            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, width, height);
            // The inner drawable and this wrapper get the same bounds: draw paints with the inner
            // one, while callers sizing the text read this wrapper.
            setBounds(0, 0, width, height);

            // Re-set the text so the text view picks up the loaded image's size
            if (textView != null) {
                // Setting the same text again makes the TextView lay out again with the new
                // drawable size.
                textView.setText(textView.getText());
            }
        }
        @Override
        public void onBitmapFailed(Drawable errorDrawable) {}
        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {}
    }
}
