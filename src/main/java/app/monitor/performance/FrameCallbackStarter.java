package app.monitor.performance;

import android.view.Choreographer;

import com.cyrarix.sdk.monitors.performance.FpsMonitor;

/**
 * Obtains the Choreographer on the thread that runs it, so it must run on a thread with a Looper.
 */
public class FrameCallbackStarter implements Runnable {

    public final FpsMonitor monitor;

    public FrameCallbackStarter(FpsMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        monitor.choreographer = Choreographer.getInstance();
        monitor.choreographer.postFrameCallback(monitor.frameCallback);
    }
}
