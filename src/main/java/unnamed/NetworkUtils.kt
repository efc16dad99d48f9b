// Network and device checks the screens make before going online.
package unnamed
object NetworkUtils { @JvmStatic fun isConnected(c: android.content.Context) = (c.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager).activeNetwork != null
    /** Samsung phones keep the screen on by their own setting; the settings hide theirs there. */
    @JvmStatic val isSamsung: Boolean get() = "samsung".equals(android.os.Build.MANUFACTURER, ignoreCase = true) }
