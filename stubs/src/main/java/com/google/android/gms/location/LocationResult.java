// Stand-in for Play services' LocationResult (play-services-location, a device service): a plain
// stand-in that lets the code run; the fixes of one delivery, oldest first.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {
    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    /**
     * The newest fix, or null when there is none.
     */
    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
