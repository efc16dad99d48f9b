package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.provider.Settings
import androidx.core.content.pm.PackageInfoCompat
import java.util.UUID

/**
 * The app's version and the device it runs on: version name and code from the package manager,
 * maker, model and OS release from Build, the Android ID from Settings.Secure, and the app's own
 * device UUID, made once and kept in the settings ("pref_device_id").
 */
object AppVersionProvider {
    private fun packageInfo(context: Context): PackageInfo =
        context.packageManager.getPackageInfo(context.packageName, 0)

    /** The version name, e.g. "3.2"; empty when the package has none. */
    @JvmStatic
    fun getAppVersionName(context: Context): String = packageInfo(context).versionName ?: ""

    @JvmStatic
    fun getAppVersion(context: Context): String = getAppVersionName(context)

    @JvmStatic
    fun getVersion(context: Context): String = getAppVersionName(context)

    @JvmStatic
    fun getVersionName(context: Context): String = getAppVersionName(context)

    @JvmStatic
    fun versionName(context: Context): String = getAppVersionName(context)

    /** The version code as text, as the run history and the notice check keep it. */
    @JvmStatic
    fun getVersionCode(context: Context): String =
        PackageInfoCompat.getLongVersionCode(packageInfo(context)).toString()

    @JvmStatic
    fun versionCode(context: Context): String = getVersionCode(context)

    /** What follows the first "-" of the version name ("3.2-beta" gives "beta"); empty when none. */
    @JvmStatic
    fun getVersionSuffix(context: Context): String = getAppVersionName(context).substringAfter('-', "")

    @JvmStatic
    fun getOsVersion(context: Context): String = Build.VERSION.RELEASE ?: ""

    @JvmStatic
    fun getDeviceManufacturer(context: Context): String = Build.MANUFACTURER ?: ""

    @JvmStatic
    fun getDeviceModel(context: Context): String = Build.MODEL ?: ""

    /** Settings.Secure.ANDROID_ID; empty when the system gives none. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    @JvmStatic
    fun getAndroidDeviceId(context: Context): String = getAndroidId(context)

    /** A random UUID made on first use and kept in the settings, so it lasts until the app data is cleared. */
    @JvmStatic
    fun getDeviceUuid(context: Context): String {
        val stored = MemoWidgetPrefs.getDeviceId(context)
        // The settings give the text "null" when no id is stored.
        if (stored.isNotEmpty() && stored != "null") return stored
        val uuid = UUID.randomUUID().toString()
        MemoWidgetPrefs.saveDeviceId(context, uuid)
        return uuid
    }

    @JvmStatic
    fun getDeviceId(context: Context): String = getDeviceUuid(context)

    /** A UUID from the build fields only: the same on every device of one build, without any permission. */
    @JvmStatic
    fun getPseudoUniqueId(context: Context): String {
        val fields = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT
        return UUID.nameUUIDFromBytes(fields.toByteArray()).toString()
    }
}
