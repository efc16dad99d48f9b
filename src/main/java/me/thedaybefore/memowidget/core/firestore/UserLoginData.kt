/*
 * Firestore-mapped user account record holding nickname, platform code, user id, a deletion flag
 * and timestamps, with Gson naming the id field "id". The two @ServerTimestamp fields left null
 * are filled by the server on write, and loginTypeImage turns the platform code into a drawable.
 */
package me.thedaybefore.memowidget.core.firestore

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.ServerTimestamp
import com.google.gson.annotations.SerializedName
import resources.AppDrawables
import java.util.Date

data class UserLoginData(
        /**
         * 사용자의 별명
         */
        var name: String? = null,

        /**
         * 사용자가 사용한 플랫폼
         */
        
        var platform: String? = null,

        /**
         * 사용자의 고유 아이디
         */
        @SerializedName("id")
        var userId: String? = null,

        /**
         * 탈퇴여부
         */
        @JvmField
        @PropertyName("isDeleted")
        var isDeleted: Boolean? = false,
        /**
         * 최초가입일
         */
        @ServerTimestamp
        var insertTimestamp: Date? = null,

        /**
         * 최종정보 변경일
         */
        @ServerTimestamp
        var updateTimestamp: Date? = null,

        /**
         * 탈퇴일
         */
        
        var deletedTimestamp: Date? = null

) {


    fun setDeleted(deleted: Boolean) {
        isDeleted = deleted
    }

    /**
     * Excluded from Firestore mapping. "ap" gives the Apple icon and "gg" the Google icon. "fb",
     * null or any other code gives the Facebook icon.
     */
    @get:Exclude
    val loginTypeImage: Int
        get() = when (platform) {
            "ap" -> AppDrawables.icLoginApple
            "fb" -> AppDrawables.icLoginFacebook
            "gg" -> AppDrawables.icLoginGoogle
            else -> AppDrawables.icLoginFacebook
        }
}
