package com.cyrarix.sdk.monitors.location.tracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrarix.sdk.monitors.location.request.LocationStopRequest;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import mocking.support.core.internal.util.MockSupport;

/*
    This is wrapper around com.google.android.gms.location.FusedLocationProviderClient
    It tries to mimic LocationManagerTracker behavior as much as possible.
 */

@SuppressLint("MissingPermission")
public class GmsLocationTracker implements LocationTracker {
    // Context related
    public final Context context;

    // Google Play Services location API
    public final FusedLocationProviderClient locationClient;
    public final SettingsClient settingsClient;
    public final LocationRequest locationRequest;
    /**
     * Shared by startUpdates and stopUpdates; removal only works with this same instance.
     */
    public final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationAvailability(LocationAvailability availability) {
            super.onLocationAvailability(availability);

            // Listener is null between stopUpdates and the next startUpdates, and availability
            // changes are then dropped.
            if (listener != null) {
                listener.onAvailabilityChanged(availability.isLocationAvailable());
            }
        }

        @Override
        public void onLocationResult(LocationResult result) {
            super.onLocationResult(result);
            deliverLocation(result.getLastLocation());
        }
    };

    // Store last mock location
    @Nullable
    public Location mockLocation;

    @Nullable
    public LocationTrackerListener listener;

    public GmsLocationTracker(Context context) {
        locationClient = LocationServices.getFusedLocationProviderClient(context);
        settingsClient = LocationServices.getSettingsClient(context);
        // Updates every 1500 ms, and a max wait of 0 delivers fixes one by one rather than
        // batched.
        locationRequest = new LocationRequest()
                .setInterval(1500)
                .setMaxWaitTime(0)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        this.context = context;
    }

    @Override
    public void applyMockLocation(final LocationStopRequest request) {
        MockSupport.prepare(context);

        // The fused client takes a single mock, labelled with the "gps" provider.
        final Location fakeLocation = request.toLocation("gps");
        // Each step runs whether or not the previous one succeeded; only the final step's failure
        // reaches MockFailureListener.
        locationClient.setMockMode(true)
                .continueWithTask(new Continuation<Void, Task<Void>>() {
                    @Override
                    public Task<Void> then(@NonNull Task<Void> task) {
                        // Recorded before the mock is set, so deliverLocation can tag fixes that
                        // match it.
                        mockLocation = fakeLocation;
                        return locationClient.setMockLocation(fakeLocation);
                    }
                })
                .continueWithTask(new Continuation<Void, Task<Void>>() {
                    @Override
                    public Task<Void> then(@NonNull Task<Void> task) {
                        return locationClient.flushLocations();
                    }
                })
                .addOnFailureListener(new MockFailureListener());
    }

    /**
     * Blocks until the settings check and last-location lookup finish; task listeners run on the
     * main thread, so this must not be called there.
     */
    @Override
    public Location getCurrentLocation() throws ResolutionException {
        final AtomicReference<Location> locationRef = new AtomicReference<>();
        final AtomicReference<ResolutionException> exceptionRef = new AtomicReference<>();
        final CountDownLatch latch = new CountDownLatch(1);

        LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .build();

        // Both listeners count down the one latch, so the first outcome releases the waiting
        // thread.
        settingsClient.checkLocationSettings(locationSettingsRequest)
                .continueWithTask(new Continuation<LocationSettingsResponse, Task<Location>>() {
                    @Override
                    public Task<Location> then(@NonNull Task<LocationSettingsResponse> task) throws ResolutionException {
                        try {
                            // Rethrows a resolvable settings failure so it can be wrapped; other
                            // failures also propagate from getResult.
                            task.getResult(ResolvableApiException.class);
                            return locationClient.getLastLocation();
                        } catch (ResolvableApiException exception) {
                            // Hands the settings resolution intent to the caller.
                            throw new ResolutionException(exception.getResolution());
                        }
                    }
                })
                .addOnFailureListener(new LatchFailureListener(exceptionRef, latch))
                .addOnSuccessListener(new LatchSuccessListener(locationRef, latch));

        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        // A failure other than ResolutionException leaves both refs empty, so null is returned;
        // getLastLocation may also yield null.
        if (exceptionRef.get() != null) throw exceptionRef.get();
        return locationRef.get();
    }

    @Override
    public void disableMockMode() {
        // Cleared first so later fixes are no longer tagged with the mock's id.
        mockLocation = null;
        // After leaving mock mode, flushes and then passes the latest real fix, if any, to the
        // listener.
        locationClient.setMockMode(false)
                .continueWithTask(new Continuation<Void, Task<Void>>() {
                    @Override
                    public Task<Void> then(@NonNull Task<Void> task) {
                        return locationClient.flushLocations();
                    }
                })
                .continueWithTask(new Continuation<Void, Task<Location>>() {
                    @Override
                    public Task<Location> then(@NonNull Task<Void> task) {
                        return locationClient.getLastLocation();
                    }
                })
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(@Nullable Location location) {
                        // getLastLocation yields null when no fix is known.
                        if (location != null) {
                            deliverLocation(location);
                        }
                    }
                });
    }

    @Override
    public void startUpdates(LocationTrackerListener listener) {
        // Updates arrive on the main looper; the listener is stored after the request is issued.
        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
                .addOnFailureListener(new UpdatesFailureListener())
                .addOnSuccessListener(new UpdatesSuccessListener());

        this.listener = listener;
    }

    @Override
    public void stopUpdates() {
        // Must be the same callback instance that was registered.
        locationClient.removeLocationUpdates(locationCallback);
        listener = null;
    }

    /**
     * Fixes are dropped while no listener is set; the match below uses exact double equality.
     */
    private void deliverLocation(Location location) {
        if (listener != null) {
            // A location at the last mock location's coordinates gets the mock's mockID extra
            if (mockLocation != null && location.getLongitude() == mockLocation.getLongitude()
                    && location.getLatitude() == mockLocation.getLatitude()) {
                // The mock always comes from toLocation, which sets extras, so getExtras is
                // non-null here.
                String mockId = mockLocation.getExtras().getString("mockID");
                Bundle locationExtras = location.getExtras();
                // Writes into the incoming location's own extras bundle.
                locationExtras.putString("mockID", mockId);
            }

            listener.onLocationChanged(location);
        }
    }
}
