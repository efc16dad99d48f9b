/*
 * Describes a device a user has signed in on, built from the running device's settings and model.
 * getCurrentDeviceInfo gathers the id, display name and model in one pass. isEqualDevice compares
 * records by id alone.
 */
package com.alvefen.memowidget.core.firestore

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import java.util.Date
import unnamed.AppVersionProvider
import androidx.annotation.Keep
import unnamed.DebugLog
import com.google.firebase.firestore.ServerTimestamp
import unnamed.StringUtils

data class UserLoginDevice(
    var id: String? = null,
    var name: String? = null,
    var model: String? = null,
    var editMemoId: String? = null,
    var forceRefresh: Boolean? = false,
    @ServerTimestamp
    var insertTimestamp: Date? = null
) {
    companion object {
        // Display name prefers the Android ID, then the device name, then the model
        @Keep
        fun getCurrentDeviceInfo(context: Context): UserLoginDevice {
            // The record id comes from AppVersionProvider and is separate from the Android ID,
            // which is only used for the display name.
            val did = AppVersionProvider.getDeviceId(context)
            val contentResolver = context.contentResolver
            var deviceName =
                Settings.Secure.getString(contentResolver, "device_name")
            val androidId = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            )
            if (!TextUtils.isEmpty(androidId)) {
                deviceName = androidId
            }
            // Covers a null or empty device_name when the Android ID is also empty. For example,
            // null for both settings gives the model as the name.
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = AppVersionProvider.getDeviceModel(context)
            }
            DebugLog.log("name-", "::::::Name=$deviceName")
            return UserLoginDevice(
                id = did,
                name = deviceName,
                model = AppVersionProvider.getDeviceModel(context)
            )
        }

        fun isEqualDevice(
            device1: UserLoginDevice,
            device2: UserLoginDevice
        ): Boolean {
            // Two records with equal ids count as the same device even when their name, model or
            // other fields differ.
            return StringUtils.isSameValue(device1.id, device2.id)
        }
    }
}
