/*
 * Holds one user's sign-in record as stored in Firestore and read by Gson, and maps its platform
 * code to an icon resource through loginTypeImage. setDeleted is the way callers flag the record
 * as deleted.
 */
package com.alvefen.memowidget.core.firestore

import com.google.gson.annotations.SerializedName
import java.util.Date
import unnamed.CheckboxIcons
import androidx.annotation.Keep
import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.ServerTimestamp

data class UserLoginData(
    var name: String? = null,
    var platform: String? = null,
    @SerializedName("id")
    var userId: String? = null,
    @JvmField @PropertyName("isDeleted")
    var isDeleted: Boolean? = false,
    @ServerTimestamp
    var insertTimestamp: Date? = null,
    @ServerTimestamp
    var updateTimestamp: Date? = null,
    var deletedTimestamp: Date? = null
) {
    // Icon for the sign-in platform code; unknown codes fall back to the "fb" icon
    @get:Keep
    val loginTypeImage: Int
        get() {
            return when (this.platform) {
                "gg" -> {
                    CheckboxIcons.N
                }
                "ap" -> {
                    CheckboxIcons.L
                }
                "fb" -> {
                    CheckboxIcons.M
                }
                else -> {
                    CheckboxIcons.M
                }
            }
        }

    /**
     * Only the flag changes here; deletedTimestamp is left as it was.
     */
    fun setDeleted(deleted: Boolean) {
        isDeleted = deleted
    }
}
