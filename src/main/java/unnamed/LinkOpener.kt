package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens the link of an in-app message: a web link in a custom tab, any other (an app link such as
 * memowidget://notice) through the app that handles it, this app included.
 */
object LinkOpener {
    @JvmStatic
    fun openLink(activity: Activity, link: String) {
        val uri = Uri.parse(link)
        if (uri.scheme == "http" || uri.scheme == "https") {
            SupportMailUtil.openCustomTab(activity, link)
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(activity.packageName)
        if (intent.resolveActivity(activity.packageManager) == null) {
            intent.setPackage(null)
        }
        if (intent.resolveActivity(activity.packageManager) == null) return
        SupportMailUtil.startActivitySafely(activity, intent)
    }
}
