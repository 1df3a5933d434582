package com.cyrarix.sdk.monitors.performance;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import app.monitor.performance.FrameCallbackStarter;
import app.monitor.performance.FrameCallbackStopper;

/**
 * Counts the frames the main thread's Choreographer draws; {@link #takeFps()} gives the rate since
 * the previous call.
 */
public class FpsMonitor {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Choreographer choreographer;
    public long lastFrameTimeNanos;
    public int frameCount;
    public final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            synchronized (FpsMonitor.this) {
                if (lastFrameTimeNanos == 0L) {
                    lastFrameTimeNanos = frameTimeNanos;
                } else {
                    frameCount++;
                    lastFrameNanos = frameTimeNanos;
                }
            }
            choreographer.postFrameCallback(this);
        }
    };
    public long lastFrameNanos;

    public void start() {
        mainHandler.post(new FrameCallbackStarter(this));
    }

    public void stop() {
        mainHandler.post(new FrameCallbackStopper(this));
    }

    /**
     * Frames per second between the first and the last frame counted since the previous call.
     */
    public synchronized float takeFps() {
        long elapsed = lastFrameNanos - lastFrameTimeNanos;
        float fps = frameCount > 0 && elapsed > 0 ? frameCount * 1_000_000_000F / elapsed : 0.0F;
        if (frameCount > 0) {
            lastFrameTimeNanos = lastFrameNanos;
            frameCount = 0;
        }
        return fps;
    }
}
