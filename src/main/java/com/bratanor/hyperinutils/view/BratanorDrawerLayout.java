/*
 * Drawer layout that declines to intercept any touch event with more than one pointer. An
 * ArrayIndexOutOfBoundsException thrown by the base interception is logged and recorded with
 * Crashlytics, and the event is then treated as not intercepted.
 */
package com.bratanor.hyperinutils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class BratanorDrawerLayout extends DrawerLayout {

    /**
     * Static reporter shared by all instances, obtained when the class is first loaded.
     */
    public static FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
    public BratanorDrawerLayout(@NonNull Context context) {
        super(context);
    }

    public BratanorDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BratanorDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Disallow multi-touch
        if (ev.getPointerCount() > 1)
            return false;

        // Report index errors from touch handling instead of crashing
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException ex) {
            Log.d("ERROR", "Error handling touch events.");
            crashReporter.recordException(ex);
            // Returning false leaves the event to the children, the same as a declined
            // interception.
            return false;
        }
    }
}
