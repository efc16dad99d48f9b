/*
 * Firestore-mapped record for one device signed into an account, carrying the memo id edited from
 * it and a forceRefresh flag alongside its identity. getCurrentDeviceInfo builds the record for
 * the running device, and isEqualDevice compares two records by id alone.
 */
package me.thedaybefore.memowidget.core.firestore

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.ServerTimestamp
import utils.AppLog
import utils.ImageLoader
import java.util.Date

data class UserLoginDevice(
        /**
         * device uuid
         */
        var id: String? = null,

        /**
         * 사용자 설정 이름
         */
        var name: String? = null,

        /**
         * 디바이스 모델정보
         */
        
        var model: String? = null,

        /**
         * 현재 명령을 실행한 디바이스에서 수정한 메모id
         */
        
        var editMemoId: String? = null,
        /**
         * 현재 명령을 실행한 디바이스에서 메모 모두 초기화 로직 실행
         */
        
        var forceRefresh: Boolean? = false,
        /**
         * 디바이스 정보 추가일
         */
        @ServerTimestamp
        var insertTimestamp: Date? = null
) {


    companion object {
        @Exclude
        fun getCurrentDeviceInfo(context: Context): UserLoginDevice {
            // The id comes from ImageLoader, separate from the ANDROID_ID used for the name below.
            val deviceId = ImageLoader.getDeviceId(context)
            val contentResolver = context.contentResolver
            var deviceName = Settings.Secure.getString(contentResolver, "device_name")
            val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            // A non-empty ANDROID_ID overrides the user-set "device_name" setting, so that setting
            // survives only when the Android id is empty or null.
            if (!TextUtils.isEmpty(androidId)) {
                deviceName = androidId
            }

            // TextUtils.isEmpty also treats null as empty, so the model name is used when both
            // settings yield nothing.
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = ImageLoader.getModel(context)
            }
            AppLog.log("name-", "::::::Name=$deviceName")
            // editMemoId stays null, forceRefresh false, and insertTimestamp null for the server
            // to fill.
            return UserLoginDevice(
                    id = deviceId,
                    name = deviceName,
                    model = ImageLoader.getModel(context)
            )
        }

        fun isEqualDevice(userDevice: UserLoginDevice, diffDevice: UserLoginDevice): Boolean {
            // Kotlin's nullable equals makes two null ids equal, while a null id never matches a
            // non-null one.
            return userDevice.id.equals(diffDevice.id)
        }
    }


}
