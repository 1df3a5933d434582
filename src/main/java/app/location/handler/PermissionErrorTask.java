package app.location.handler;

import com.cyrarix.sdk.activity.permission.PermissionActivity;
import com.cyrarix.sdk.monitors.location.LocationMonitor;
import com.cyrarix.sdk.monitors.location.tracker.ResolutionException;

public class PermissionErrorTask implements Runnable {

    public final LocationMonitor monitor;
    public final ResolutionException e;

    public PermissionErrorTask(LocationMonitor monitor, ResolutionException e) {
        this.monitor = monitor;
        this.e = e;
    }

    @Override
    public void run() {
        // Starts the location settings request from the exception's resolution; it runs later on
        // the monitor's handler.
        PermissionActivity.startLocationSettingsRequest(monitor.getContext(), e.resolution);
    }
}
