package app.monitor.screenshot.capture;

import android.graphics.Bitmap;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Draws the roots into the bitmap, records any failure for the waiting thread and always releases
 * the latch so the waiter never blocks forever.
 */
public class CaptureTask implements Runnable {

    public final ViewCapturer capturer;
    public final List<RootViewInfo> views;
    public final Bitmap bitmap;
    public final AtomicReference<Exception> errorRef;
    public final CountDownLatch done;

    public CaptureTask(ViewCapturer capturer,
        List<RootViewInfo> views,
        Bitmap bitmap,
        AtomicReference<Exception> errorRef,
        CountDownLatch done) {
        this.capturer = capturer;
        this.views = views;
        this.bitmap = bitmap;
        this.errorRef = errorRef;
        this.done = done;
    }

    @Override
    public void run() {
        try {
            ViewCapturer.drawViews(capturer, views, bitmap);
        } catch (Exception e) {
            errorRef.set(e);
        } finally {
            done.countDown();
        }
    }
}
