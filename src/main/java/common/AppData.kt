package common

import android.app.ActivityManager
import android.content.Context
import unnamed.SupportMailUtil

/** The app's links and its local data. */
object AppData {
    /** Opens the web page in the browser. */
    @JvmStatic
    fun openLink(context: Context, url: String) {
        SupportMailUtil.openUrlInBrowser(context, url)
    }

    /**
     * Deletes everything the app keeps on the device (memos, settings, files); the system then
     * ends the app.
     */
    @JvmStatic
    fun clear(context: Context) {
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
    }
}
