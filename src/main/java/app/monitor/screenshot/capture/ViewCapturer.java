package app.monitor.screenshot.capture;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class ViewCapturer {

    public final WindowViewFinder finder = new WindowViewFinder();

    /**
     * Roots are drawn in list order, so later windows cover earlier ones; a dimming window first
     * darkens everything drawn so far by its dim amount.
     */
    public static void drawViews(ViewCapturer capturer, List<RootViewInfo> views, Bitmap bitmap) {
        for (RootViewInfo info : views) {
            if ((info.params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) == WindowManager.LayoutParams.FLAG_DIM_BEHIND) {
                // Dim amount 0.5 gives alpha 127 over black.
                new Canvas(bitmap).drawARGB((int) (255 * info.params.dimAmount), 0, 0, 0);
            }
            Canvas canvas = new Canvas(bitmap);
            canvas.translate(info.bounds.left, info.bounds.top);
            info.view.draw(canvas);
            // SurfaceView content is not drawn by View.draw, so it is copied separately with
            // PixelCopy, available from API 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && info.view instanceof ViewGroup) {
                capturer.copySurfaces((ViewGroup) info.view, canvas);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    public final void copySurfaces(ViewGroup parent, Canvas canvas) {
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof SurfaceView) {
                SurfaceView surface = (SurfaceView) child;
                if (surface.getWidth() > 0 && surface.getHeight() > 0) {
                    copySurface(surface, canvas);
                }
            } else if (child instanceof ViewGroup) {
                copySurfaces((ViewGroup) child, canvas);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private void copySurface(SurfaceView surface, Canvas canvas) {
        final Bitmap surfaceBitmap = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(),
            Bitmap.Config.ARGB_8888);
        final int[] result = {PixelCopy.ERROR_UNKNOWN};
        final CountDownLatch latch = new CountDownLatch(1);
        HandlerThread thread = new HandlerThread("PixelCopy");
        thread.start();
        try {
            PixelCopy.request(surface, surfaceBitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                @Override
                public void onPixelCopyFinished(int copyResult) {
                    result[0] = copyResult;
                    latch.countDown();
                }
            }, new Handler(thread.getLooper()));
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        } finally {
            thread.quitSafely();
        }
        if (result[0] == PixelCopy.SUCCESS) {
            int[] location = new int[2];
            surface.getLocationInWindow(location);
            canvas.drawBitmap(surfaceBitmap, location[0], location[1], null);
        }
        surfaceBitmap.recycle();
    }
}
