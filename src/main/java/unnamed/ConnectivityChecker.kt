package unnamed

import java.net.HttpURLConnection
import java.net.URL

/** Whether the internet really answers, beyond the device reporting a network. */
object ConnectivityChecker {
    private const val PROBE_URL = "https://clients3.google.com/generate_204"

    /** Blocks on the network for up to 3 seconds: call it off the main thread. */
    @JvmStatic
    fun isInternetReachable(): Boolean =
        try {
            val connection = URL(PROBE_URL).openConnection() as HttpURLConnection
            connection.connectTimeout = 3000
            connection.readTimeout = 3000
            connection.instanceFollowRedirects = false
            try {
                connection.responseCode == 204
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            false
        }
}
