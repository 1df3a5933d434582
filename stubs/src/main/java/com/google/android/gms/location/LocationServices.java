// Stand-in for Play services' LocationServices (play-services-location; the real clients talk to
// the device's Google Play services app): a plain stand-in that lets the code run, backed by
// Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
