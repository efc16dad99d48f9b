package me.thedaybefore.memowidget.core.firestore

import O7.a_2
import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.firestore.DocumentId
import com.google.gson.annotations.SerializedName
import me.thedaybefore.memowidget.core.db.DbMemoData
import q7.g_2
import java.util.Date

/**
 * Firestore 메모 문서 구조
 *
 * - id:              메모 syncId (DbMemoData.syncId = Firestore 문서 ID)
 * - type:            "text" | "todo" (lowercase)
 * - title:           메모 제목
 * - text:            메모 본문 (null 가능)
 * - coverPath:       메모 커버 이미지 경로
 * - status:          "active" | "trash" | "deleted" (lowercase)
 * - pinnedTimestamp: 핀 고정 시각 (null = 비고정)
 * - insertTimestamp: 생성 시각
 * - updateTimestamp: 수정 시각
 * - syncTimestamp:   마지막 동기화 시각
 * - groupId:         소속 그룹 ID (기본값 "default")
 * - todo:            할 일 아이템 목록 (본문 + 완료 여부)
 * - files:           첨부 파일 목록 [{url, type, metadata}, ...]
 */
@StabilityInferred(parameters = 0)
data class SyncMemoData(
    @DocumentId @SerializedName("id")
    var id: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("text")
    var text: String? = null,

    @SerializedName("coverPath")
    var coverPath: String? = null,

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
        val TYPE_TEXT = "text"
        val TYPE_TODO = "todo"

        val STATUS_ACTIVE = "active"
        val STATUS_TRASH = "trash"
        val STATUS_DELETED = "deleted"

        /**
         * A null deleteType, or any type other than the two listed, maps to active.
         */
        fun getStatusFromDeleteType(type: DbMemoData.DeleteType?): String = when (type) {
            DbMemoData.DeleteType.DELETE_TO_TRASH -> STATUS_TRASH
            DbMemoData.DeleteType.DELETE_TO_PERMANENT -> STATUS_DELETED
            else -> STATUS_ACTIVE
        }

        /**
         * 로컬 메모 데이터를 Firestore 형식으로 변환
         */
        fun toSyncData(
            context: Context,
            dbMemoData: DbMemoData,
            groupId: String? = null
        ): SyncMemoData {
            val syncMemoData = SyncMemoData()
            syncMemoData.id = dbMemoData.syncId
            // A null groupId falls back to the literal "default" group.
            syncMemoData.groupId = groupId ?: "default"

            syncMemoData.type = if (dbMemoData.isTodoType()) TYPE_TODO else TYPE_TEXT
            syncMemoData.title = dbMemoData.memoTitle
            syncMemoData.text = dbMemoData.memoContent

            syncMemoData.todo = dbMemoData.memoTodoItems?.map {
                SyncTodoItem(title = it.body, completed = it.completed)
            }?.toMutableList()

            syncMemoData.coverPath = dbMemoData.coverPath

            // 이미지 변환: 이미지 경로가 있고 files가 비어 있으면 해당 이미지를 files로 설정
            val focusImage = dbMemoData.imagePath
            // imagePath becomes a single image entry only when the memo has no files. Otherwise
            // the existing files are copied and imagePath is not added.
            if (focusImage != null && !TextUtils.isEmpty(focusImage)
                && dbMemoData.files.size < 1
            ) {
                // This branch requires a non-null syncId; a null one throws NullPointerException
                // even though imagePath is set.
                val fileRef = a_2.b.a()
                    .f(dbMemoData.syncId!!, dbMemoData.imagePath!!)
                syncMemoData.files = mutableListOf(
                    SyncFileItem(
                        filePath = fileRef.m(),
                        type = "image",
                        metaData = SyncFileItem.createMetadata(context, fileName = dbMemoData.imagePath)
                    )
                )
            } else {
                syncMemoData.files = dbMemoData.files
            }

            syncMemoData.pinnedTimestamp = dbMemoData.pinnedTime?.let { g_2.c(it) }
            // createdTime and updatedTime must be set or this throws. syncTimestamp reuses
            // updatedTime, so it matches updateTimestamp.
            syncMemoData.insertTimestamp = g_2.c(dbMemoData.createdTime!!)
            syncMemoData.updateTimestamp = g_2.c(dbMemoData.updatedTime!!)
            syncMemoData.syncTimestamp = g_2.c(dbMemoData.updatedTime!!)
            // Trash and permanent deletes are sent as statuses on the document rather than by
            // removing it.
            syncMemoData.status = getStatusFromDeleteType(dbMemoData.deleteType)

            return syncMemoData
        }
    }
}
