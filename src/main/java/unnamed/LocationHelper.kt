package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient

/**
 * Where the weather is looked up for: the last known location of the fused location client.
 */
class LocationHelper {

    /**
     * Calls back with the last known location; nothing is called when the client knows none. The
     * caller has asked for ACCESS_FINE_LOCATION already (WeatherCardController).
     */
    @SuppressLint("MissingPermission")
    fun requestLastLocation(client: FusedLocationProviderClient, callback: (Location) -> Unit) {
        client.lastLocation.addOnSuccessListener { location: Location? ->
            location?.let(callback)
        }
    }

    /** A lookup needs a live screen and a network to ask the weather server over. */
    fun isLocationAvailable(activity: Activity?): Boolean {
        if (activity == null || activity.isFinishing) return false
        return NetworkUtils.isConnected(activity)
    }
}
