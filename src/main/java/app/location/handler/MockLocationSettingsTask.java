package app.location.handler;

import android.provider.Settings;

import com.cyrarix.sdk.activity.permission.PermissionActivity;
import com.cyrarix.sdk.activity.permission.SettingsRequest;
import com.cyrarix.sdk.monitors.location.LocationMonitor;

public class MockLocationSettingsTask implements Runnable {

    public final LocationMonitor monitor;

    public MockLocationSettingsTask(LocationMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        // Opens the developer settings screen where the mock location app is chosen. In this code
        // it is posted only when setMockLocation throws MockLocationException.
        SettingsRequest request = new SettingsRequest(
                "Mock location is disabled",
                "To mock location you should open developer settings (Mock location app) and select "
                        + "your app",
                Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
        PermissionActivity.startSettingsRequest(monitor.getContext(), request);
    }
}
