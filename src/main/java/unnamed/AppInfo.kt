package unnamed

import android.content.Context

/** This app's version, for support mail. */
class AppInfo(private val context: Context) {
    fun getVersionName(): String = AppVersionProvider.getAppVersionName(context)

    fun getVersionCode(): String = AppVersionProvider.getVersionCode(context)
}
