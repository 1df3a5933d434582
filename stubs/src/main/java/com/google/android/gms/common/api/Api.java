// Stand-in for Play services' Api (play-services-base, a device service): a plain stand-in that
// lets the code run; an API to add to a GoogleApiClient, known by its name.
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
