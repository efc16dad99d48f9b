/*
 * Reports whether the active network carries traffic over cellular; a missing connectivity service
 * or missing capabilities give false.
 */
package me.thedaybefore.memowidget.core.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkUtils {
    companion object {
        /** True when the active network goes over the mobile network. */
        fun isCellularNetwork(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return false
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            // A network with several transports, such as cellular plus VPN, still counts when
            // cellular is among them.
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        }
    }
}
