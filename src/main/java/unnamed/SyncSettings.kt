package unnamed

import android.content.Context

/**
 * Cloud sync as the memo editor sees it: a user is signed in when a sync user id is stored, and
 * sync runs for a signed-in user who holds the subscription.
 */
object SyncSettings {
    @JvmStatic
    fun getUserToken(context: Context): String? = MemoWidgetPrefs.getSyncUserId(context)

    @JvmStatic
    fun isSignedIn(context: Context): Boolean = !getUserToken(context).isNullOrEmpty()

    @JvmStatic
    fun isSyncEnabled(context: Context): Boolean = isSignedIn(context) && MemoWidgetPrefs.hasPurchase(context)
}
