package app.location.handler;

import com.cyrarix.sdk.activity.permission.PermissionRequest;
import com.cyrarix.sdk.permission.dispatch.PermissionManager;

public class FineLocationPermissionTask implements Runnable {

    public final StartTrackingHandler handler;

    public FineLocationPermissionTask(StartTrackingHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        PermissionRequest request = new PermissionRequest(
                "LocationMonitor can\'t work correctly without\nandroid.permission."
                        + "ACCESS_FINE_LOCATION\n permissions",
                241,
                "android.permission.ACCESS_FINE_LOCATION");
        // Runs later on the monitor's handler. The request code 241 is passed as given, together
        // with the fine location permission and the text shown to the user.
        PermissionManager.requestPermission(handler.monitor.getContext(), request);
    }
}
