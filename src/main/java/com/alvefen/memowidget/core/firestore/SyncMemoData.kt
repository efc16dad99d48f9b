package com.alvefen.memowidget.core.firestore

import android.content.Context
import android.text.TextUtils
import com.alvefen.memowidget.core.db.DbMemoData
import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime
import java.util.Date
import unnamed.DateFormatter
import com.google.firebase.firestore.DocumentId
import unnamed.StorageManager
import unnamed.SyncDeviceHelper

data class SyncMemoData(
    @DocumentId
    @SerializedName("id")
    var id: String? = null,

    /**
     * Type: "text" or "todo"
     */
    @SerializedName("type")
    var type: String? = null,

    /**
     * Title
     */
    @SerializedName("title")
    var title: String? = null,

    /**
     * Body
     */
    @SerializedName("text")
    var text: String? = null,

    /**
     * Cover path
     */
    @SerializedName("coverPath")
    var coverPath: String? = null,

    /**
     * Memo lifecycle status: "active", "trash", or "deleted".
     */
    @SerializedName("status")
    var status: String? = null,

    @SerializedName("pinnedTimestamp")
    var pinnedTimestamp: Date? = null,

    @SerializedName("insertTimestamp")
    var insertTimestamp: Date? = null,

    @SerializedName("groupId")
    var groupId: String? = null,

    @SerializedName("todo")
    var todo: List<SyncTodoItem>? = ArrayList(),

    @SerializedName("files")
    var files: List<SyncFileItem>? = ArrayList(),

    @SerializedName("updateTimestamp")
    var updateTimestamp: Date? = null,

    @SerializedName("syncTimestamp")
    var syncTimestamp: Date? = null
) {
    companion object {
        // Memo type
        val TYPE_TEXT = "text"
        val TYPE_TODO = "todo"

        // Memo status
        val STATUS_ACTIVE = "active"
        val STATUS_TRASH = "trash"
        val STATUS_DELETED = "deleted"

        /**
         * A null delete type, or any value other than the two listed, gives "active".
         */
        fun getStatusFromDeleteType(type: DbMemoData.DeleteType?): String = when (type) {
            DbMemoData.DeleteType.DELETE_TO_TRASH -> STATUS_TRASH
            DbMemoData.DeleteType.DELETE_TO_PERMANENT -> STATUS_DELETED
            else -> STATUS_ACTIVE
        }

        fun toSyncData(context: Context, data: DbMemoData, groupId: String? = null): SyncMemoData {
            val sync = SyncMemoData()
            val corruptTodoContentJson = data.corruptTodoContentJsonOrNull
            val hasCorruptTodo = corruptTodoContentJson != null
            // The fallback time is the creation time, then the update time, then the device's
            // current time. Insert and update timestamps therefore never end up null: with no
            // creation time and an update time T, both become T.
            val now: OffsetDateTime = data.createdTime ?: data.updatedTime ?: SyncDeviceHelper.currentTime(context)
            val insertTime: OffsetDateTime = data.createdTime ?: now
            val updateTime: OffsetDateTime = data.updatedTime ?: now

            sync.id = data.syncId
            // A null group becomes the "default" group.
            sync.groupId = groupId ?: "default"
            sync.type = when {
                data.isTodoType && !hasCorruptTodo -> TYPE_TODO
                else -> TYPE_TEXT
            }
            sync.title = data.memoTitle
            sync.text = corruptTodoContentJson ?: data.memoContent
            sync.todo = if (hasCorruptTodo) ArrayList() else data.getMemoTodoItems().map { SyncTodoItem(it.body, it.completed) }?.toMutableList()
            sync.coverPath = data.coverPath
            val imagePath = data.imagePath
            // A single image path is turned into one image file item only when the memo has no
            // files. This step needs a non-null syncId, since the !! throws otherwise.
            if (imagePath != null && !TextUtils.isEmpty(imagePath) && data.getFiles().size < 1) {
                sync.files = mutableListOf(SyncFileItem(StorageManager.getInstance().getFileRef(data.syncId!!, imagePath).path
                                                ,"image", SyncFileItem.createMetadata(context, null, data.imagePath)))
            } else sync.files = data.getFiles()
            sync.pinnedTimestamp = data.pinnedTime?.let { d -> DateFormatter.toDate(d) }
            sync.insertTimestamp = DateFormatter.toDate(insertTime)
            sync.updateTimestamp = DateFormatter.toDate(updateTime)
            // The sync timestamp is set to the same instant as the update timestamp.
            sync.syncTimestamp = DateFormatter.toDate(updateTime)
            sync.status = getStatusFromDeleteType(data.deleteType)

            return sync
        }
    }
}
