/*
 * Device record for Firestore sync that Gson maps to "id", with insertTimestamp filled in by the
 * server when null on write.
 */
package me.thedaybefore.memowidget.core.firestore

import com.google.firebase.firestore.ServerTimestamp
import com.google.gson.annotations.SerializedName
import java.util.Date

data class SyncDeviceData(
    @SerializedName("id")
    var deviceId: String? = null,
    var name: String?= null,
    var model: String?= null,

    @ServerTimestamp
    var insertTimestamp: Date? = null,
)
