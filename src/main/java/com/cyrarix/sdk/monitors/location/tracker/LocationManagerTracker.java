package com.cyrarix.sdk.monitors.location.tracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.monitors.location.request.LocationStopRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import mocking.support.core.internal.util.MockSupport;

/*
    This is wrapper around android.location.LocationManager
    While mocking, it keeps re-setting the mock locations on the test providers on a timer.
 */

@SuppressLint("MissingPermission")
public class LocationManagerTracker implements LocationTracker {
    // Mock params
    public boolean mocking;
    /**
     * Null before the first apply and again after disableMockMode.
     */
    @Nullable
    public LocationReplayTask replayTask;
    /**
     * Every one of these providers gets a mock on apply and is torn down on disable.
     */
    public final Set<String> providerNames = new HashSet<>();
    public final Criteria criteria;
    public final LocationManager locationManager;
    public final Looper mainLooper = Looper.getMainLooper();
    public final LocationSettings settings;
    public final Context context;
    @Nullable
    public LocationTrackerListener listener;
    public final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Intentionally empty
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (listener != null) {
                listener.onAvailabilityChanged(true);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (listener != null) {
                listener.onAvailabilityChanged(false);
            }
        }
    };

    public LocationManagerTracker(Context context) {
        this(context, LocationSettings.builder().build());
    }

    public LocationManagerTracker(Context context, LocationSettings settings) {
        this.settings = settings;

        providerNames.add(LocationManager.GPS_PROVIDER);
        providerNames.add(LocationManager.NETWORK_PROVIDER);
        providerNames.add("fused");

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        criteria = new Criteria();
        // Coarse accuracy drives provider choice and is also the accuracy given to test providers.
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);

        this.context = context;
    }

    @Override
    public Location getCurrentLocation() {
        // Asks the best enabled provider for coarse accuracy; the result is null when no fix is
        // known.
        String provider = locationManager.getBestProvider(criteria, true);
        return provider != null ? locationManager.getLastKnownLocation(provider) : null;
    }

    @Override
    public synchronized void applyMockLocation(LocationStopRequest request) throws MockLocationException {
        MockSupport.prepare(context);

        // One mock copy per provider, each carrying that provider's name.
        List<Location> list = new ArrayList<>(providerNames.size());
        for (String provider : providerNames) {
            Location fakeLocation = request.toLocation(provider);
            list.add(fakeLocation);
        }

        try {
            for (Location location : list) {
                try {
                    // Each provider is registered as a test provider, then enabled, then given its
                    // fix.
                    locationManager.addTestProvider(
                        location.getProvider(),
                        false, // requiresNetwork
                        false, // requiresSatellite
                        false, // requiresCell
                        false, // hasMonetaryCost
                        false, // supportsAltitude
                        true,  // supportsSpeed
                        true,  // supportsBearing
                        Criteria.POWER_LOW, // powerRequirement
                        criteria.getAccuracy()
                    );
                    locationManager.setTestProviderEnabled(location.getProvider(), true);
                    locationManager.setTestProviderLocation(location.getProvider(), location);
                } catch (IllegalArgumentException error) {
                    disableMockMode();
                    CyrarixLogger.e(error);
                    throw error;
                }
            }
        } catch (SecurityException e) {
            // A permission refusal tears down mock mode and surfaces as the checked
            // MockLocationException.
            disableMockMode();
            throw new MockLocationException();
        }

        // Start replaying unless a replay task is already running
        if (!mocking && (replayTask == null || !replayTask.running.get())) {
            replayTask = new LocationReplayTask();
            // Runs at once and then every minTime ms; Timer rejects a period that is not positive.
            replayTask.timer.schedule(replayTask, 0, settings.getMinTime());
        }
        // Replaces the replayed set with this request's fixes, so only the newest mock is
        // replayed.
        replayTask.pendingLocations.clear();
        replayTask.pendingLocations.addAll(list);

        // A one-shot request so the listener receives a fix soon after the mock is set.
        locationManager.requestSingleUpdate(criteria, locationListener, mainLooper);
        // Set last, once the providers and the replay task are in place.
        mocking = true;
    }

    /**
     * Reset mock flag. Disable mock mode if not already disabled
     */
    @Override
    public synchronized void disableMockMode() {
        // Stop replaying mock locations
        if (replayTask != null) {
            replayTask.pendingLocations.clear();
            // This path does not call LocationReplayTask.cancel, so the explicit clear above takes
            // its place.
            replayTask.timer.cancel();
            replayTask = null;
        }

        // Remove all test providers
        for (String provider : providerNames) {
            // Test providers are cleared and removed only for providers that are currently
            // enabled.
            if (locationManager.isProviderEnabled(provider)) {
                try {
                    locationManager.clearTestProviderLocation(provider);
                    locationManager.removeTestProvider(provider);
                } catch (IllegalArgumentException | SecurityException e) {
                    CyrarixLogger.e(e);
                }
            }
        }

        mocking = false;

        // A one-shot request so the listener gets a location after mocking ends.
        locationManager.requestSingleUpdate(criteria, locationListener, mainLooper);
    }

    @Override
    public void startUpdates(LocationTrackerListener listener) {
        // minTime and minDistance limit how often updates arrive; callbacks run on the main
        // looper.
        locationManager.requestLocationUpdates(
            settings.getMinTime(),
            settings.getMinDistance(),
            criteria,
            locationListener,
            mainLooper);

        this.listener = listener;
    }

    @Override
    public void stopUpdates() {
        // Must be the same listener instance that was registered.
        locationManager.removeUpdates(locationListener);
        listener = null;
    }

    /**
     * Periodically re-sets the pending mock locations on their enabled test providers.
     */
    public class LocationReplayTask extends TimerTask {
        /**
         * Each task owns its Timer; a cancelled Timer cannot be rescheduled, so apply creates a
         * new task.
         */
        public Timer timer = new Timer();
        /**
         * Becomes true on the first run and goes back to false only in cancel.
         */
        public final AtomicBoolean running = new AtomicBoolean(false);
        /**
         * Copy-on-write so the timer thread can iterate while apply replaces the contents.
         */
        public final Set<Location> pendingLocations = new CopyOnWriteArraySet<>();

        @Override
        public boolean cancel() {
            pendingLocations.clear();
            running.set(false);
            return super.cancel();
        }

        @Override
        public void run() {
            running.set(true);
            try {
                for (Location fakeLocation : pendingLocations) {
                    // Refreshed on every tick so replayed fixes do not keep the request's
                    // timestamp.
                    fakeLocation.setTime(System.currentTimeMillis());
                    // Providers that are disabled are skipped on this tick.
                    if (locationManager.isProviderEnabled(fakeLocation.getProvider())) {
                        locationManager.setTestProviderLocation(fakeLocation.getProvider(), fakeLocation);
                    }
                }
            } catch (SecurityException e) {
                // Runs on the timer thread; a permission refusal ends all mocking.
                disableMockMode();
            }
        }
    }
}
