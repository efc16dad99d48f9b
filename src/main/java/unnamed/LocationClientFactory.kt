package unnamed

import android.app.Activity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

/** The fused location client the lock screen's weather card reads the last location from. */
object LocationClientFactory {
    @JvmStatic
    fun create(activity: Activity): FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(activity)
}
