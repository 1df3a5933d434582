package app.monitor.screenshot.capture;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.List;

public final class ViewCapturer {

    public final WindowViewFinder finder = new WindowViewFinder();
    public final Handler handler = new Handler(Looper.getMainLooper());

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
                capturer.copySurfaces((ViewGroup) info.view, bitmap);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    public final void copySurfaces(ViewGroup parent, Bitmap bitmap) {
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof SurfaceView) {
                PixelCopy.request((SurfaceView) child, bitmap,
                    new IgnoringPixelCopyListener(), handler);
            } else if (child instanceof ViewGroup) {
                copySurfaces((ViewGroup) child, bitmap);
            }
        }
    }
}
