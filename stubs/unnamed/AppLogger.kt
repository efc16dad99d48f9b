// TEMPORARY until the shared helpers land
package unnamed

object AppLogger {
    @JvmStatic fun debug(m: String) { android.util.Log.d("AppLogger", m) }
    @JvmStatic fun info(m: String) { android.util.Log.i("AppLogger", m) }
    @JvmStatic fun warn(m: String) { android.util.Log.w("AppLogger", m) }
    @JvmStatic fun error(t: Throwable, m: String, vararg args: Any?) { android.util.Log.e("AppLogger", String.format(m, *args), t) }
}
