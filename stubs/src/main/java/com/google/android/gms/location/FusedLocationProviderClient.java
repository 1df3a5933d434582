// Stand-in for Play services' FusedLocationProviderClient (play-services-location; the real one
// talks to the device's Google Play services app): a plain stand-in that lets the code run,
// backed by Android's LocationManager, so a location set there (in a test, through Robolectric's
// ShadowLocationManager) reaches the app. In mock mode the providers' fixes are held back and the
// location given to setMockLocation is delivered instead.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private final LocationManager locationManager;
    private final Map<LocationCallback, Registration> registrations = new HashMap<>();
    private volatile boolean mockMode;
    private volatile Location mockLocation;

    /** One requestLocationUpdates: where its callback runs, and its listeners on the providers. */
    private static final class Registration {
        final Handler handler;
        final List<LocationListener> listeners = new ArrayList<>();

        Registration(Handler handler) {
            this.handler = handler;
        }
    }

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The mock location in mock mode, else the newest fix any enabled provider knows (null when
     * none does).
     */
    public Task<Location> getLastLocation() {
        if (mockMode) {
            return Tasks.forResult(mockLocation);
        }
        try {
            Location newest = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return Tasks.forResult(newest);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Delivers the request's providers' fixes, and their being turned on or off, to callback on
     * looper (the calling thread's when null). A callback registered again replaces its old
     * registration.
     */
    public Task<Void> requestLocationUpdates(final LocationRequest request, final LocationCallback callback,
                                             Looper looper) {
        removeLocationUpdates(callback);
        if (looper == null) {
            looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        }
        Registration registration = new Registration(new Handler(looper));
        try {
            for (final String provider : request.providers()) {
                if (!locationManager.getAllProviders().contains(provider)) {
                    continue;
                }
                LocationListener listener = new LocationListener() {
                    @Override
                    public void onLocationChanged(@NonNull Location location) {
                        if (!mockMode) {
                            callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
                        }
                    }

                    @Override
                    public void onProviderEnabled(@NonNull String name) {
                        callback.onLocationAvailability(new LocationAvailability(true));
                    }

                    @Override
                    public void onProviderDisabled(@NonNull String name) {
                        callback.onLocationAvailability(new LocationAvailability(anyEnabled(request)));
                    }
                };
                locationManager.requestLocationUpdates(provider, request.getInterval(), 0, listener, looper);
                registration.listeners.add(listener);
            }
        } catch (SecurityException e) {
            for (LocationListener listener : registration.listeners) {
                locationManager.removeUpdates(listener);
            }
            return Tasks.forException(e);
        }
        synchronized (registrations) {
            registrations.put(callback, registration);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        Registration registration;
        synchronized (registrations) {
            registration = registrations.remove(callback);
        }
        if (registration != null) {
            for (LocationListener listener : registration.listeners) {
                locationManager.removeUpdates(listener);
            }
        }
        return Tasks.forResult(null);
    }

    /**
     * Turns mock mode on or off; turning it off forgets the mock location.
     */
    public Task<Void> setMockMode(boolean isMockMode) {
        mockMode = isMockMode;
        if (!isMockMode) {
            mockLocation = null;
        }
        return Tasks.forResult(null);
    }

    /**
     * Makes location the last location and delivers it to every callback; fails outside mock
     * mode, as the real client does.
     */
    public Task<Void> setMockLocation(Location location) {
        if (!mockMode) {
            return Tasks.forException(new IllegalStateException("Mock mode is not enabled"));
        }
        mockLocation = new Location(location);
        List<Map.Entry<LocationCallback, Registration>> targets;
        synchronized (registrations) {
            targets = new ArrayList<>(registrations.entrySet());
        }
        for (final Map.Entry<LocationCallback, Registration> target : targets) {
            final Location delivered = new Location(location);
            target.getValue().handler.post(new Runnable() {
                @Override
                public void run() {
                    target.getKey().onLocationResult(new LocationResult(Collections.singletonList(delivered)));
                }
            });
        }
        return Tasks.forResult(null);
    }

    /**
     * Fixes are delivered as they come, so there is nothing to flush.
     */
    public Task<Void> flushLocations() {
        return Tasks.forResult(null);
    }

    private boolean anyEnabled(LocationRequest request) {
        for (String provider : request.providers()) {
            if (locationManager.getAllProviders().contains(provider) && locationManager.isProviderEnabled(provider)) {
                return true;
            }
        }
        return false;
    }
}
