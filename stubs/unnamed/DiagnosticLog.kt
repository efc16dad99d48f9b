// TEMPORARY until the shared helpers land
package unnamed

object DiagnosticLog {
    @JvmStatic fun log(m: String) { android.util.Log.i("DiagnosticLog", m) }
    @JvmStatic fun logException(t: Throwable) { android.util.Log.w("DiagnosticLog", t) }
    @JvmStatic fun recordException(t: Throwable) { android.util.Log.w("DiagnosticLog", t) }
}
