// Stand-in for Play services' LocationCallback (play-services-location, a device service): a
// plain stand-in that lets the code run; receives fixes and availability changes.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
