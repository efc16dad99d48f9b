// TEMPORARY until the shared helpers land
package unnamed
object NetworkUtils { @JvmStatic fun isConnected(c: android.content.Context) = (c.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager).activeNetwork != null }
