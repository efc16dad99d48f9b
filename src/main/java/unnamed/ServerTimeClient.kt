package unnamed

import android.content.Context
import java.net.HttpURLConnection
import java.net.URL

/** The current time as a web server reports it, to compare with the device clock. */
object ServerTimeClient {
    private const val TIME_URL = "https://www.google.com/"

    /**
     * Epoch milliseconds from the server's Date header; null without a connection or header.
     * Blocks on the network for up to 3 seconds: call it off the main thread.
     */
    @JvmStatic
    fun fetchServerTime(context: Context): Long? =
        try {
            val connection = URL(TIME_URL).openConnection() as HttpURLConnection
            connection.requestMethod = "HEAD"
            connection.connectTimeout = 3000
            connection.readTimeout = 3000
            try {
                connection.date.takeIf { it > 0 }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            null
        }
}
