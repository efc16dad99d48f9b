/*
 * Maps a stored group row to the shape used for Firestore and Gson sync. When read from Firestore,
 * @DocumentId fills id from the document name.
 */
package com.alvefen.memowidget.core.firestore

import com.alvefen.memowidget.core.db.DbGroupData
import com.google.gson.annotations.SerializedName

import java.time.OffsetDateTime
import java.util.Date

import unnamed.DateFormatter
import com.google.firebase.firestore.DocumentId

data class SyncGroupData(
    @field:SerializedName("id")
    @DocumentId
    var id: String? = null,

    @field:SerializedName("name")
    var name: String? = null,

    @field:SerializedName("insertTimestamp")
    var insertTimestamp: Date? = null,

    @field:SerializedName("updateTimestamp")
    var updateTimestamp: Date? = null,

    @field:SerializedName("syncTimestamp")
    var syncTimestamp: Date? = null
) {
    companion object {
        fun toSyncData(data: DbGroupData): SyncGroupData {
            val result = SyncGroupData()
            // Missing times fall back to each other, then to the current moment. For example, with
            // only updatedTime set, now, insert and update all equal updatedTime.
            val now = data.createdTime ?: data.updatedTime ?: OffsetDateTime.now()
            val insertTimestamp = data.createdTime ?: now
            val updateTimestamp = data.updatedTime ?: now

            result.id = data.groupColorId
            result.name = data.groupName
            result.insertTimestamp = DateFormatter.toDate(insertTimestamp)
            result.updateTimestamp = DateFormatter.toDate(updateTimestamp)
            // The sync time is set to the same update time.
            result.syncTimestamp = DateFormatter.toDate(updateTimestamp)
            return result
        }
    }
}
