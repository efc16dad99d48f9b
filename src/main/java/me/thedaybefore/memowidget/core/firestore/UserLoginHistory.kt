/*
 * Firestore-mapped login history entry recording OS version, device name, app version and user id.
 * getCurrentDeviceInfo fills these from the running device, leaving insertTimestamp null for the
 * server to set on write. toDataString flattens the four values into one line.
 */
package me.thedaybefore.memowidget.core.firestore

import android.content.Context
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.ServerTimestamp
import utils.ImageLoader
import helpers.UserIdHelper
import java.util.Date

data class UserLoginHistory(
        /**
         * os 버전
         */
        var osVersion: String? = null,

        /**
         * 사용한 디바이스 정보
         */
        var deviceName: String? = null,

        /**
         * 사용한 앱의 버전
         */
        var appVersion: String? = null,

        /**
         * 사용자 uid
         */
        var userId: String? = null,

        /**
         * 기록추가일
         */
        @ServerTimestamp
        var insertTimestamp: Date? = null
) {


    fun toDataString(): String {
        // Through string templates, a null field prints as the text null.
        return "$osVersion :$deviceName $appVersion $userId"
    }

    companion object {
        @Exclude
        fun getCurrentDeviceInfo(context: Context): UserLoginHistory {
            val osVersion = ImageLoader.getOsVersion(context)
            // Brand and model are joined with an underscore, so brand "X" and model "Y" give
            // "X_Y".
            val deviceName = ImageLoader.getBrand(context) + "_" + ImageLoader.getModel(context)
            val appVersion = ImageLoader.getAppVersion(context)
            val userId = UserIdHelper.getUserId(context)
            // Positional arguments follow the constructor order: osVersion, deviceName,
            // appVersion, userId.
            return UserLoginHistory(osVersion, deviceName, appVersion, userId)
        }
    }


}
