// Stand-in for Play services' LocationAvailability (play-services-location, a device service): a
// plain stand-in that lets the code run; whether the requested providers can give fixes.
package com.google.android.gms.location;

public final class LocationAvailability {
    private final boolean available;

    LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }
}
