// Stand-in for Play services' LocationSettingsResponse (play-services-location, a device
// service): a plain stand-in that lets the code run; the answer when the settings are met.
package com.google.android.gms.location;

public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
