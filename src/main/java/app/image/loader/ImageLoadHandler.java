/*
 * Main-side half of an image load: a message carries the downloaded Drawable, or null, for one
 * ImageView and URL. The result is applied only while downloader.viewUrls still maps that view to
 * the same URL and the view is shown, so a view that has since been given another URL never gets a
 * stale image. A null result shows the fallback drawable.
 */
package app.image.loader;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.bratanor.app.old.utilities.DrawableBackgroundDownloader;

public class ImageLoadHandler extends Handler {

    public final DrawableBackgroundDownloader downloader;
    public final ImageView imageView;
    public final String url;
    public final Drawable fallbackDrawable;

    public ImageLoadHandler(DrawableBackgroundDownloader downloader, ImageView imageView, String url, Drawable fallbackDrawable) {
        this.downloader = downloader;
        this.imageView = imageView;
        this.url = url;
        this.fallbackDrawable = fallbackDrawable;
    }

    @Override
    public void handleMessage(Message message) {
        // Example: a view first tagged with URL A and later with URL B ignores A's message,
        // because its tag no longer equals A.
        String tag = this.downloader.viewUrls.get(this.imageView);
        if (
                tag != null &&
                tag.equals(this.url) &&
                this.imageView.isShown()
            ) {
            // A null payload means the load produced no drawable, so the fallback is shown.
            if (message.obj != null) {
                // Bitmap drawables are applied through their bitmap; any other Drawable is set
                // directly.
                if (message.obj instanceof BitmapDrawable) {
                    imageView.setImageBitmap(((BitmapDrawable) message.obj).getBitmap() );
                } else {
                    imageView.setImageDrawable((Drawable) message.obj);
                }
            } else {
                this.imageView.setImageDrawable(this.fallbackDrawable);
            }
        }
    }
}
