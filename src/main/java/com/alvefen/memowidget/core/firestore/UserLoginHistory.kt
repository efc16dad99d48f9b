/*
 * Captures one sign-in event as OS version, device label, app version and user id.
 * getCurrentDeviceInfo fills these from the running device and the signed-in user, and
 * toDataString flattens them into one line.
 */
package com.alvefen.memowidget.core.firestore

import android.content.Context
import java.util.Date
import unnamed.AppVersionProvider
import unnamed.AuthService
import androidx.annotation.Keep
import com.google.firebase.firestore.ServerTimestamp

data class UserLoginHistory(
    var osVersion: String? = null,
    var deviceName: String? = null,
    var appVersion: String? = null,
    var userId: String? = null,
    @ServerTimestamp
    var insertTimestamp: Date? = null
) {
    companion object {
        @Keep
        fun getCurrentDeviceInfo(context: Context): UserLoginHistory {
            val osVersion = AppVersionProvider.getOsVersion(context)
            var deviceName = AppVersionProvider.getDeviceManufacturer(
                context
            )
            // The label joins manufacturer and model with an underscore, so manufacturer "X" and
            // model "Y" give "X_Y".
            deviceName += "_" + AppVersionProvider.getDeviceModel(
                context
            )
            val appVersion = AppVersionProvider.getAppVersionName(
                context
            )
            val userId = AuthService.getUserId(context)
            return UserLoginHistory(osVersion, deviceName, appVersion, userId)
        }
    }

    fun toDataString(): String {
        // Any null field prints as the text "null" in this template.
        return "$osVersion :$deviceName $appVersion $userId"
    }
}
