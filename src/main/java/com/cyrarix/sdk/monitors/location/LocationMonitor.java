/*
 * Monitor with id "location" that connects a LocationTracker to the SDK's event stream. Tracker
 * callbacks become availability and update events, and permission results for the location request
 * code restart tracking or report availability. setup registers the permission listener and
 * message handlers, and start and stop switch tracker updates. The volatile stopped flag records
 * whether stop was called last, so a grant resumes tracking only if the monitor wasn't stopped.
 */
package com.cyrarix.sdk.monitors.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.activity.permission.PermissionChecker;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.permission.dispatch.PermissionListener;
import com.cyrarix.sdk.permission.dispatch.PermissionManager;
import com.cyrarix.sdk.permission.dispatch.PermissionResult;
import com.cyrarix.sdk.monitors.location.event.LocationAvailabilityEvent;
import com.cyrarix.sdk.monitors.location.event.LocationUpdateEvent;
import com.cyrarix.sdk.monitors.location.request.LocationCommand;
import com.cyrarix.sdk.monitors.location.request.LocationEvent;
import com.cyrarix.sdk.monitors.location.request.LocationRequestEvent;
import com.cyrarix.sdk.monitors.location.request.LocationStartRequest;
import com.cyrarix.sdk.monitors.location.request.LocationStopRequest;
import com.cyrarix.sdk.monitors.location.tracker.LocationTracker;
import com.cyrarix.sdk.monitors.location.tracker.LocationTrackerListener;

import app.location.handler.GetLastLocationHandler;
import app.location.handler.LocationStatusHandler;
import app.location.handler.SetLocationHandler;
import app.location.handler.StartTrackingHandler;
import app.location.handler.StopTrackingHandler;

public class LocationMonitor extends Monitor {

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final LocationTracker tracker;

    /**
     * Each tracker callback is logged and turned into a monitor event through sendEvent, so
     * receivers see availability changes and every new fix.
     */
    public final LocationTrackerListener trackerListener = new LocationTrackerListener() {

        @Override
        public void onAvailabilityChanged(boolean isAvailable) {
            CyrarixLogger.d("onLocationAvailability %s", isAvailable);
            sendEvent(new LocationAvailabilityEvent(isAvailable));
        }

        @Override
        public void onLocationChanged(Location location) {
            CyrarixLogger.d("onLocationUpdated %s", location);
            sendEvent(new LocationUpdateEvent(location));
        }
    };

    /**
     * Starts false, so a grant that arrives before any start or stop call does start tracking.
     */
    private volatile boolean stopped;

    public final PermissionListener busListener = new PermissionListener() {

        // 241 is the request code of the location permission
        @Override
        public void onPermissionGranted(PermissionResult permission) {
            if (241 == permission.requestCode) {
                if (!stopped) {
                    // start is skipped after stop so that a late grant doesn't restart a stopped
                    // monitor. The availability-true event is sent either way.
                    start();
                }
                sendEvent(new LocationAvailabilityEvent(true));
            }
        }

        @Override
        public void onPermissionDenied(int requestCode) {
            if (241 == requestCode) {
                sendEvent(new LocationAvailabilityEvent(false));
            }
        }
    };

    public LocationMonitor(@NonNull LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public String getId() {
        return "location";
    }

    @Override
    public void setup() {
        // The permission listener is added here rather than in the constructor, so grants are
        // acted on only once setup has run.
        PermissionManager.getInstance().addListener(busListener);

        on(LocationStartRequest.class, new LocationStatusHandler(this));
        on(LocationStopRequest.class, new SetLocationHandler(this));
        on(LocationEvent.class, new GetLastLocationHandler(this));
        on(LocationCommand.class, new StopTrackingHandler(this));
        on(LocationRequestEvent.class, new StartTrackingHandler(this));

    }

    public static boolean hasLocationPermission(LocationMonitor monitor) {
        // Checks only fine location, so an app holding just the coarse permission gets false.
        return PermissionChecker.hasPermissions(monitor.getContext(), new String[]{"android.permission.ACCESS_FINE_LOCATION"});
    }

    @Override
    public void start() {
        stopped = false;
        tracker.startUpdates(trackerListener);
    }

    @Override
    public void stop() {
        stopped = true;
        tracker.stopUpdates();
        // Stopping also turns off the tracker's mock mode, so it does not carry over past a stop.
        tracker.disableMockMode();
    }
}
