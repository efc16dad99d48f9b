package unnamed

import android.content.Context
import android.os.Build

/** The device the app runs on, for support mail. */
class DeviceInfo(private val context: Context) {
    fun getModel(): String = AppVersionProvider.getDeviceManufacturer(context) + " " + AppVersionProvider.getDeviceModel(context)

    fun getOsVersion(): String = AppVersionProvider.getOsVersion(context)

    fun getApiLevel(): Int = Build.VERSION.SDK_INT
}
