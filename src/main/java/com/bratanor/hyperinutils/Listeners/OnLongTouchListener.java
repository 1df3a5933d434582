/*
 * Turns a view's touch stream into a long-press callback. A press posts longTouchRunnable on the
 * handler, and a lift or cancel removes it, so onLongTouchFinish runs only if the finger stays
 * down for duration milliseconds.
 */
package com.bratanor.hyperinutils.Listeners;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public abstract class OnLongTouchListener implements View.OnTouchListener {
    /**
     * Delay in milliseconds passed to postDelayed. The default 1000 means a one-second hold.
     */
    public long duration = 1000;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the listener, so
     * the listener must be built on a looper thread such as the main thread.
     */
    public Handler handler = new Handler();

    public Runnable longTouchRunnable = new Runnable() {
        @Override
        public void run() {
            onLongTouchFinish();
        }
    };

    public OnLongTouchListener(long duration) {
        this.duration = duration;
    }

    public OnLongTouchListener() {}

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                onActionUp();
                handler.removeCallbacks(longTouchRunnable);
                break;
            case MotionEvent.ACTION_DOWN:
                onActionDown();
                // Moves and other actions are ignored, so a finger that slides off the view still
                // triggers the long touch.
                handler.postDelayed(longTouchRunnable, duration);
                break;
            case MotionEvent.ACTION_UP:
                onActionUp();
                handler.removeCallbacks(longTouchRunnable);
                break;
        }
        // Every event is reported as consumed, including unmatched actions.
        return true;
    }

    public void onActionDown() {}
    public void onActionUp() {}
    public abstract void onLongTouchFinish();
}
