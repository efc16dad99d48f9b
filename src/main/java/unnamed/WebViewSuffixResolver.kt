package unnamed

import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView

/**
 * Since Android 9 a WebView data directory may be used by one process only. The app's other
 * processes (their name is the package name plus ":suffix") get their own directory, named after
 * that suffix; the main process keeps the default one.
 */
object WebViewSuffixResolver {
    /**
     * Sets the suffix for this process and returns it, or returns null in the main process and
     * before Android 9.
     */
    @JvmStatic
    fun resolveSuffix(context: Context): String? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null
        }
        val processName = Application.getProcessName()
        if (processName.isNullOrEmpty() || processName == context.packageName) {
            return null
        }
        val suffix = processName.substringAfterLast(':')
        WebView.setDataDirectorySuffix(suffix)
        return suffix
    }
}
