package app.monitor.performance;

import com.cyrarix.sdk.monitors.performance.FpsMonitor;

/**
 * Resets the frame counters before unregistering so the next start measures from scratch.
 */
public class FrameCallbackStopper implements Runnable {

    public final FpsMonitor monitor;

    public FrameCallbackStopper(FpsMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        monitor.lastFrameTimeNanos = 0L;
        monitor.frameCount = 0;
        monitor.choreographer.removeFrameCallback(monitor.frameCallback);
    }
}
