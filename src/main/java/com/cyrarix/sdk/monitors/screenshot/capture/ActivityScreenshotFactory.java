/*
 * Captures the app's currently visible Activity as a scaled JPEG. A lifecycle listener, registered
 * with the shared tracker by the constructor, keeps a weak reference to the Activity most recently
 * started or resumed. takeScreenshot reads that reference and turns the outcome into one onSuccess
 * or onError call on the callback. captureScreenshot reads the window manager's root views by
 * reflection, shifts and orders them, draws them into one bitmap on the UI thread while the
 * calling thread waits, and then scales and compresses the result.
 */
package com.cyrarix.sdk.monitors.screenshot.capture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.monitors.lifecicle.ActivityLifecycleTracker;
import com.cyrarix.sdk.monitors.lifecicle.LifecycleEvent;
import com.cyrarix.sdk.monitors.screenshot.ScreenshotCallback;
import com.cyrarix.sdk.monitors.screenshot.ScreenshotFactory;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import app.monitor.screenshot.capture.CaptureTask;
import app.monitor.screenshot.capture.RootViewInfo;
import app.monitor.screenshot.capture.ViewCapturer;
import app.monitor.screenshot.capture.WindowViewFinder;

public class ActivityScreenshotFactory implements ScreenshotFactory {
    public final ViewCapturer capturer = new ViewCapturer();
    /**
     * Held weakly so a stopped Activity can still be garbage collected; volatile so a reference
     * written by the lifecycle callback is seen by whichever thread calls takeScreenshot.
     */
    public volatile WeakReference<Activity> currentActivity = new WeakReference<>(null);
    public ActivityLifecycleTracker.LifecycleListener lifecycleListener = new ActivityLifecycleTracker.LifecycleListener() {
        @Override
        public void onEvent(final WeakReference<Activity> activityRef, LifecycleEvent event, Object... args) {
            if (event == LifecycleEvent.ON_START || event == LifecycleEvent.ON_RESUME) {
                CyrarixLogger.d("on visible " + activityRef.get());
                currentActivity = activityRef;
            } else if (activityRef.get() == currentActivity.get() && event == LifecycleEvent.ON_STOP) {
                currentActivity.clear();
            }
        }
    };

    public ActivityScreenshotFactory() {
        ActivityLifecycleTracker.getInstance().addListener(lifecycleListener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void takeScreenshot(final int targetWidth, final int compression, final ScreenshotCallback callback) {
        // Read once into a local so the Activity cannot be collected or replaced between the null
        // check and the capture.
        Activity activity = currentActivity.get();

        if (activity != null) {
            try {
                byte[] screenshot;

                screenshot = captureScreenshot(activity, targetWidth, compression);

                // captureScreenshot returns null when no root views are found or drawing fails,
                // which is reported as an error.
                if (screenshot == null) {
                    callback.onError("Screenshot could not be captured");
                } else {
                    callback.onSuccess(screenshot);
                }
            } catch (Throwable e) {
                callback.onError(e);
            }
        } else {
            CyrarixLogger.d("ScreenshotMonitor :: There is no Activity");
            callback.onError("There is no Activity");
        }
    }

    @Nullable
    public final byte[] captureScreenshot(Activity activity, int targetWidth, int compression) {
        WindowViewFinder windowFinder = capturer.finder;
        List<RootViewInfo> rootViews;

        try {
            // Root views and their layout params are read from the global window manager
            Object globalWindowManager = windowFinder.readField("mGlobal", activity.getWindowManager());
            Object roots = windowFinder.readField("mRoots", globalWindowManager);
            List params = (List) windowFinder.readField("mParams", globalWindowManager);
            WindowManager.LayoutParams[] layoutParams = (WindowManager.LayoutParams[]) params.toArray(new WindowManager.LayoutParams[params.size()]);
            rootViews = windowFinder.collectRoots(((List) roots).toArray(), layoutParams);

            // The cast requires collectRoots to return an ArrayList, because the reordering below
            // edits this list in place; any other List type throws ClassCastException, which
            // reaches takeScreenshot's catch.
            ArrayList<RootViewInfo> views = (ArrayList<RootViewInfo>) rootViews;
            if (views.isEmpty()) {
                rootViews = Collections.emptyList();
            } else {
                // Shift all views so that the top left one starts at zero coordinates
                int minTop = Integer.MAX_VALUE;
                int minLeft = Integer.MAX_VALUE;

                // For example, roots with top-left corners (0, 63) and (40, 200) give minLeft 0
                // and minTop 63, so after the offset they start at (0, 0) and (40, 137).
                for (RootViewInfo view : views) {
                    int top = view.bounds.top;
                    if (top < minTop) {
                        minTop = top;
                    }
                    int left = view.bounds.left;
                    if (left < minLeft) {
                        minLeft = left;
                    }
                }

                for (RootViewInfo view : views) {
                    view.bounds.offset(-minLeft, -minTop);
                }

                // Put the activity window that owns a dialog in front of that dialog
                if (views.size() > 1) {
                    // Example: [dialog with token T, other, base window with token T] becomes
                    // [base, dialog, other]. The owner must be a later entry of type
                    // TYPE_BASE_APPLICATION holding the same token object, and only the first such
                    // entry is moved.
                    for (int dialogIndex = 0; dialogIndex < views.size() - 1; dialogIndex++) {
                        RootViewInfo dialog = views.get(dialogIndex);
                        if (dialog.params.type == WindowManager.LayoutParams.TYPE_APPLICATION) {
                            // A TYPE_APPLICATION window without a token ends the whole scan, so
                            // later entries keep their collected order.
                            if (dialog.params.token == null) {
                                break;
                            }
                            for (int ownerIndex = dialogIndex + 1; ownerIndex < views.size(); ownerIndex++) {
                                RootViewInfo owner = views.get(ownerIndex);
                                if (owner.params.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                                        && owner.params.token == dialog.params.token) {
                                    views.remove(owner);
                                    views.add(dialogIndex, owner);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (WindowViewFinder.ReflectionException exception) {
            CyrarixLogger.e(exception);
            rootViews = Collections.emptyList();
        }

        Bitmap bitmap = null;

        if (rootViews.isEmpty()) {
            CyrarixLogger.d("Root views are not found");
        } else {
            // Assume that coordinate starts from top left, so minimum left value means it is
            // starts from zero x-coordinate.
            // The same with min top
            int width = Integer.MIN_VALUE;
            int height = Integer.MIN_VALUE;

            for (RootViewInfo view : rootViews) {
                if (view.bounds.right > width) {
                    width = view.bounds.right;
                }
                if (view.bounds.bottom > height) {
                    height = view.bounds.bottom;
                }
            }

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            try {
                AtomicReference<Exception> errorRef = new AtomicReference<>();
                final CountDownLatch latch = new CountDownLatch(1);
                // Target activity
                activity.runOnUiThread(new CaptureTask(capturer, rootViews, bitmap, errorRef, latch));
                latch.await();

                if (errorRef.get() != null) {
                    // Rethrowing the stored error sends it to the catch below, which logs it and
                    // drops the bitmap, so the method returns null.
                    throw errorRef.get();
                }
            } catch (Exception exception) {
                CyrarixLogger.e(exception);
                // Drop the bitmap
                bitmap = null;
            }
        }

        if (bitmap == null) {
            return null;
        }

        float ratioX = (float) bitmap.getWidth();

        // Scales to exactly targetWidth and keeps the aspect ratio through ratioX, the full width,
        // without filtering; a 1080 x 2160 capture at targetWidth 640 becomes 640 x 1280, and the
        // int cast truncates any fraction.
        Bitmap compressedScreenshot = Bitmap.createScaledBitmap(
                bitmap,
                targetWidth,
                (int) (targetWidth * 1.0f * bitmap.getHeight() / ratioX),
                false
        );

        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();

        CyrarixLogger.d("ScreenshotMonitor :: Screenshot is successfully taken");

        try {
            // compression is the JPEG quality from 0 to 100 as Bitmap.compress defines it; the
            // scaled bitmap is recycled only after its bytes have been copied out.
            compressedScreenshot.compress(Bitmap.CompressFormat.JPEG, compression, byteArrayOS);

            byte[] bytes = byteArrayOS.toByteArray();

            compressedScreenshot.recycle();

            return bytes;
        } finally {
            try {
                byteArrayOS.flush();
                byteArrayOS.close();
            } catch (Exception e) {
                // Nothing to do..
            }
        }
    }
}
