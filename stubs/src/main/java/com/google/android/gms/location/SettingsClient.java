// Stand-in for Play services' SettingsClient (play-services-location; the real one asks the
// device's Google Play services app): a plain stand-in that lets the code run, backed by Android's
// LocationManager. The settings are met when a provider the requests listen to is enabled; else
// the check fails with a ResolvableApiException (the real one from play-services-basement) whose
// resolution opens the system's location settings.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    private final Context context;
    private final LocationManager locationManager;

    SettingsClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        for (LocationRequest locationRequest : request.requests) {
            for (String provider : locationRequest.providers()) {
                if (locationManager.getAllProviders().contains(provider)
                        && locationManager.isProviderEnabled(provider)) {
                    return Tasks.forResult(new LocationSettingsResponse());
                }
            }
        }
        PendingIntent resolution = PendingIntent.getActivity(context, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        return Tasks.forException(new ResolvableApiException(
                new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location settings are not met", resolution)));
    }
}
