// Stand-in for play-services-location's com.google.android.gms.location.LocationServices: its host,
// Google Play services, is absent here (the served client's lastLocation never answers). Hands out
// the fused client of this folder, which reads the platform LocationManager.
package com.google.android.gms.location;

import android.app.Activity;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
