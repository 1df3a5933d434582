/*
 * Downloads one image URL for one ImageView and hands the result to a Handler. The stream comes
 * from the downloader. The resulting Drawable is stored in the downloader's cache and, as a
 * bitmap, in ApplicationData's memory cache. It is then sent as the obj of a Message, which
 * ImageLoadHandler consumes. On an I/O failure, null is sent instead, which leads the handler to
 * show its fallback.
 */
package app.image.loader;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.bratanor.app.old.ApplicationData;
import com.bratanor.app.old.utilities.DrawableBackgroundDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

public class ImageLoadTask implements Runnable {
    public final DrawableBackgroundDownloader downloader;
    public final String url;
    public final ImageView imageView;
    public final Handler handler;

    public ImageLoadTask(DrawableBackgroundDownloader downloader, String url, ImageView imageView, Handler handler) {
        this.downloader = downloader;
        this.url = url;
        this.imageView = imageView;
        this.handler = handler;
    }

    @Override
    public void run() {
        Drawable drawable = null;
        // try-with-resources closes the stream whether decoding succeeds or throws.
        try (InputStream stream = this.downloader.openStream(this.url)) {
            Drawable downloaded = Drawable.createFromStream(stream, this.url);
            this.downloader.cacheDrawable(this.url, downloaded);
            // The bitmap is added only when the memory cache has no entry for this URL, so an
            // existing entry is kept.
            if (ApplicationData.getBitmapFromMemCache(this.url) == null) {
                ApplicationData.addBitmapToMemoryCache(this.url, ((BitmapDrawable) downloaded).getBitmap());
            }
            // The drawable is assigned only after both caches are updated. On either caught
            // exception it stays null.
            drawable = downloaded;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // No message is sent when the view is not shown at this moment. The handler repeats this
        // check when the message arrives.
        if (this.imageView.isShown()) {
            // Message.obtain takes a message from the platform pool instead of allocating a new
            // one.
            Message message = Message.obtain();
            message.obj = drawable;
            this.handler.sendMessage(message);
        }
    }
}
