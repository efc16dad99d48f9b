/*
 * Stores one memo or to-do note as a Room row and converts sync records into such rows, with
 * helpers that test whether a synced copy and a local copy match. To-do items and attached files
 * are kept as JSON text columns, and Gson decodes them again on every access. The to-do getters
 * refill the same private lists on each call rather than building new ones. The remaining members
 * derive display values from the stored columns: view type, first image, counts, formatted dates
 * and text.
 */
package me.thedaybefore.memowidget.core.db

import android.content.Context
import android.text.TextUtils
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import me.thedaybefore.memowidget.core.firestore.SyncFileItem
import resources.StringIds
import storage.StorageHelper
import util.ActivityTransitions
import util.DateTimeConverter
import util.GsonProvider

/**
 * Rows live in table memo_data; createdTime and updatedTime are assigned below but not declared
 * here, so they come from a supertype.
 */
@Entity(
    tableName = "memo_data",
)
class DbMemoData :  BaseEntity(), MultiItemEntity{
    companion object {
        const val TYPE_MEMO: String = "memo"
        const val TYPE_TODO: String = "todo"
        /**
         * These ints are the view types returned by getItemType, one for plain memos and one for
         * to-do memos.
         */
        const val TYPE_MEMO_INT: Int = 30000
        const val TYPE_TODO_INT: Int = 40000

        /**
         * Only the fields checked here count toward a match, so group, sort order, image path and
         * the pin flag can differ while this still returns true; pinnedTime is compared with
         * OffsetDateTime equality, which also compares the offset.
         */
        fun isSyncIdentical(firestoreMemoData: DbMemoData, clientMemoData: DbMemoData): Boolean {
            return diffStringIdentical(firestoreMemoData.syncId, clientMemoData.syncId) &&
                    diffStringIdentical(firestoreMemoData.memoTitle, clientMemoData.memoTitle) &&
                    diffStringIdentical(firestoreMemoData.memoContent, clientMemoData.memoContent) &&
                    diffStringIdentical(firestoreMemoData.coverPath, clientMemoData.coverPath) &&
                    diffFileListIdentical(firestoreMemoData.getFiles(), clientMemoData.getFiles()) &&
                    diffTodoIdentical(firestoreMemoData.getMemoTodoItems(), clientMemoData.getMemoTodoItems()) &&
                    firestoreMemoData.pinnedTime == clientMemoData.pinnedTime &&
                    diffStringIdentical(firestoreMemoData.memoType, clientMemoData.memoType) &&
                    diffStringIdentical(firestoreMemoData.coverPath, clientMemoData.coverPath) &&
                    firestoreMemoData.deleteType == clientMemoData.deleteType
        }

        /**
         * Groups match on name and color id only.
         */
        fun isSyncIdentical(firestoreGroupData: DbGroupData, clientGroupData: DbGroupData): Boolean {
            return diffStringIdentical(firestoreGroupData.groupName, clientGroupData.groupName) &&
                    diffStringIdentical(firestoreGroupData.groupColorId, clientGroupData.groupColorId)
        }

        /**
         * A null list has a null size, so it never equals the client size and the result is false;
         * otherwise paths are joined with ", " and compared in order, so ["a","b"] against
         * ["b","a"] gives "a, b" versus "b, a" and fails.
         */
        fun diffFileListIdentical(list: List<me.thedaybefore.memowidget.core.firestore.SyncFileItem>?, clientFileItems: List<me.thedaybefore.memowidget.core.firestore.SyncFileItem>): Boolean {
            return if (list?.size == clientFileItems.size) {
                diffStringIdentical(list?.joinToString { it.filePath ?: "" }, clientFileItems.joinToString { it.filePath ?: "" })
            } else {
                false
            }
        }

        /**
         * Bodies and completed flags are joined and compared as two separate strings, so item
         * order matters just as it does for files.
         */
        fun diffTodoIdentical(list: List<me.thedaybefore.memowidget.core.db.MemoTodoItem>?, clientFileItems: List<me.thedaybefore.memowidget.core.db.MemoTodoItem>): Boolean {
            return if (list?.size == clientFileItems.size) {
                diffStringIdentical(
                    list?.joinToString { it.body },
                    clientFileItems.joinToString { it.body }
                ) &&
                        diffStringIdentical(
                            list?.joinToString { "${it.completed}" },
                            clientFileItems.joinToString { "${it.completed}" }
                        )
            } else {
                false
            }
        }

        /**
         * Two nulls match, a null against any non-null value does not, and otherwise plain string
         * equality decides.
         */
        fun diffStringIdentical(s1: String?, s2: String?): Boolean {
            if (s1 == null && s2 == null) return true
            if (s1 != null && (s1 == s2)) {
                return true
            }
            return false
        }

        /**
         * Any status other than trash or deleted, including null, maps to NOT_DELETED;
         * DELETE_TO_CONFLICT is never produced here.
         */
        fun getDeleteTypeFromStatus(status: String?): DeleteType {
            return when (status) {
                me.thedaybefore.memowidget.core.firestore.SyncMemoData.STATUS_TRASH -> {
                    DeleteType.DELETE_TO_TRASH
                }
                me.thedaybefore.memowidget.core.firestore.SyncMemoData.STATUS_DELETED -> {
                    DeleteType.DELETE_TO_PERMANENT
                }
                else -> {
                    DeleteType.NOT_DELETED
                }
            }
        }

        /**
         * Builds a new row from a sync record, leaving id at its default of 0.
         */
        fun toDbMemoData(
            syncMemoData: me.thedaybefore.memowidget.core.firestore.SyncMemoData,
            groupList: List<DbGroupData>,
        ): DbMemoData {
            return DbMemoData().apply {
                syncId = syncMemoData.id
                // Any type other than the to-do string, including null, is stored as a plain memo.
                memoType = if (syncMemoData.type == TYPE_TODO) {
                    TYPE_TODO
                } else {
                    TYPE_MEMO
                }
                memoTitle = syncMemoData.title
                memoContent = syncMemoData.text
                if (syncMemoData.type == TYPE_TODO) {
                    todoContentJson = GsonProvider.gson().toJson(
                        syncMemoData.todo?.map {
                            it.toMemoTodoItem()
                        }
                    )
                }
                coverPath = syncMemoData.coverPath
                // The insert, update and sync timestamps must be present; the !! operators throw a
                // NullPointerException if any is missing.
                createdTime = DateTimeConverter.toOffsetDateTime(syncMemoData.insertTimestamp!!.time)
                updatedTime = DateTimeConverter.toOffsetDateTime(syncMemoData.updateTimestamp!!.time)
                syncTime = DateTimeConverter.toOffsetDateTime(syncMemoData.syncTimestamp!!.time)
                // The pin flag follows the presence of a pinned timestamp, and pinnedTime stays
                // null when the record is not pinned.
                isPinned = syncMemoData.pinnedTimestamp != null
                if (isPinned) {
                    pinnedTime = DateTimeConverter.toOffsetDateTime(syncMemoData.pinnedTimestamp!!.time)
                }
                // The group is resolved by sync id, falling back to the group whose sync id is
                // "default" and then to -1 when neither exists.
                val group = groupList.find { it.groupSyncId == syncMemoData.groupId }
                val defaultGroup = groupList.find { it.groupSyncId == "default" }
                if (group != null) {
                    groupId = group.groupId
                } else {
                    groupId = defaultGroup?.groupId ?: -1
                }
                deleteType = getDeleteTypeFromStatus(syncMemoData.status)
                // filesJson is written only when there is at least one file, so an empty file list
                // leaves it null and getFiles returns an empty list.
                if ((syncMemoData.files?.size ?: 0) > 0) {
                    filesJson = GsonProvider.gson().toJson(syncMemoData.files)
                }
                notificationData = DbNotificationData()
            }
        }

    }
    @PrimaryKey
    @JvmField
    var id = 0

    @ColumnInfo(name = "sync_id")
    @JvmField
    var syncId: String? = null

    @ColumnInfo(name = "memo_title")
    @JvmField
    var memoTitle: String? = null

    @ColumnInfo(name = "memo_content")
    @JvmField
    var memoContent: String? = null

    /**
     * Holds a JSON array of to-do items, parsed by getMemoTodoItems and getDisplayMemoTodoItems.
     */
    @ColumnInfo(name = "todo_content_json")
    @JvmField
    var todoContentJson: String? = null

    /**
     * Holds a JSON list of file items, parsed by getFiles.
     */
    @ColumnInfo(name = "files_json")
    @JvmField
    var filesJson: String? = null

    @ColumnInfo(name = "memo_type")
    @JvmField
    var memoType: String? = null

    @ColumnInfo(name = "cover_path")
    @JvmField
    var coverPath: String? = null

    /**
     * This is a path relative to the storage directory, joined to it in getFirstImage.
     */
    @ColumnInfo(name = "image_path")
    @JvmField
    var imagePath: String? = null

    @ColumnInfo(name = "groups_id")
    @JvmField
    var groupId: Long = -1L

    @ColumnInfo(name = "is_pin_memo")
    @JvmField
    var isPinned: Boolean = false

    @ColumnInfo(name = "pinned_time")
    @JvmField
    var pinnedTime: OffsetDateTime? = null

    @ColumnInfo(name = "sort_order")
    @JvmField
    var sortOrder: Int = 0

    @ColumnInfo(name = "is_show_firstscreen")
    @JvmField
    var isShowFirstScreen: Boolean = true

    @ColumnInfo(name = "is_show_completed_todo")
    @JvmField
    var isShowCompletedTodo: Boolean = true

    /**
     * Stored through DeleteTypeConverter and null until set.
     */
    @ColumnInfo(name = "delete_type")
    @TypeConverters(DeleteTypeConverter::class)
    @JvmField
    var deleteType: DeleteType? = null

    @ColumnInfo(name = "sync_time")
    @JvmField
    var syncTime: OffsetDateTime? = null

    enum class DeleteType (val code: Int) {
        NOT_DELETED(0),
        DELETE_TO_TRASH(1),
        DELETE_TO_PERMANENT(2),
        DELETE_TO_CONFLICT(3);
    }


    /**
     * Room ignores these buffers; the getters clear and refill them on every call.
     */
    @Ignore
    private val memoTodoItems: MutableList<MemoTodoItem> = mutableListOf()

    @Ignore
    private val displayMemoTodoItems: MutableList<DisplayMemoTodoItem> = mutableListOf()

    /**
     * The fields of the notification data become columns of this same row.
     */
    @Embedded
    @JvmField
    var notificationData: DbNotificationData = DbNotificationData()

    /**
     * Non-empty bodies are lowercased with the default locale and each is followed by a space, so
     * bodies "Milk", "" and "Eggs" give "milk eggs ".
     */
    fun convertTextContent(): String {
        return buildString {
            getMemoTodoItems().forEach { (_, body) ->
                if (!TextUtils.isEmpty(body)) {
                    append(body.lowercase(java.util.Locale.getDefault()))
                    append(" ")
                }
            }
        }
    }

    /**
     * The pattern comes from a string resource, and a null createdTime yields an empty string.
     */
    fun getCreateTimeFormat(context: Context): String {
        val dtf: DateTimeFormatter = DateTimeFormatter.ofPattern(context.getString(StringIds.dateFormat))
        return createdTime?.format(dtf) ?: ""
    }

    /**
     * Each read parses the JSON again.
     */
    val displayAllTodoCount: Int
        get() = getDisplayMemoTodoItems().size

    val displayCompletedTodoCount: Int
        get() = getDisplayMemoTodoItems().filter { it.completed }.size

    /**
     * Completed items are dropped only when isShowCompletedTodo is false.
     */
    fun getDisplayMemoTodoExcludeCompletedItems(): List<DisplayMemoTodoItem> {
        return getDisplayMemoTodoItems().filter {
            if (isShowCompletedTodo) {
                true
            } else {
                !it.completed
            }
        }
    }
    /**
     * The returned list is the shared buffer, not a copy, so a list obtained earlier changes when
     * this runs again.
     */
    fun getDisplayMemoTodoItems(): MutableList<DisplayMemoTodoItem> {
        if (displayMemoTodoItems.size > 0) {
            displayMemoTodoItems.clear()
        }
        if (TextUtils.isEmpty(todoContentJson)) return displayMemoTodoItems
        val listType: Type = object : TypeToken<ArrayList<DisplayMemoTodoItem>>() {}.type
        val tempList = GsonProvider.gson().fromJson<MutableList<DisplayMemoTodoItem>>(
            todoContentJson,
            listType
        )
        displayMemoTodoItems.addAll(tempList)
        return displayMemoTodoItems
    }

    /**
     * Unlike the to-do getters, this returns a fresh list on every call, or an empty ArrayList
     * when filesJson has no text.
     */
    fun getFiles(): MutableList<me.thedaybefore.memowidget.core.firestore.SyncFileItem> {
        if (!ActivityTransitions.hasText(filesJson)) return ArrayList()
        val listType: Type = object : TypeToken<List<SyncFileItem>>() {}.type
        return GsonProvider.gson().fromJson<MutableList<me.thedaybefore.memowidget.core.firestore.SyncFileItem>>(
            filesJson,
            listType
        )
    }

    /**
     * The local imagePath is used only when there are no sync files; otherwise the first file's
     * path goes to StorageHelper, and a null path there returns null.
     */
    fun getFirstImage(context: Context): Any? {
        return if (isStorageFilesEmpty() && !isLocalFileEmpty()) {
            "${ActivityTransitions.storage.getDirectory(context).absolutePath}/${imagePath}"
        } else if (!isStorageFilesEmpty()) {
            StorageHelper.instance.get(getFiles().firstOrNull()?.filePath ?: return null)
        } else {
            null
        }
    }

    override fun getItemType(): Int {
        return when {
            TextUtils.isEmpty(memoType) -> {
                TYPE_MEMO_INT
            }

            TYPE_TODO.equals(memoType, true) -> {
                TYPE_TODO_INT // todo memo number
            }

            else -> {
                TYPE_MEMO_INT
            }
        }
    }

    /**
     * Gets the memo title and content.
     *
     * @return the memo title and content
     */
    val memoTitleAndContent: String?
        get() = if (TextUtils.isEmpty(memoTitle)) {
            // Without a title the content is returned unchanged and may be null; otherwise the
            // result is title and content on two lines, trimmed, so title "A" with null content
            // gives "A".
            memoContent
        } else "$memoTitle\n${memoContent ?: ""}".trim()

    /**
     * This is the stored-item counterpart of getDisplayMemoTodoExcludeCompletedItems and uses the
     * same completed filter.
     */
    fun getMemoTodoExcludeCompletedItems(): List<MemoTodoItem?> {
        return getMemoTodoItems().filter {
            if (isShowCompletedTodo) {
                true
            } else {
                !it.completed
            }
        }
    }

    /**
     * This shares the buffer-reuse behaviour of getDisplayMemoTodoItems, so results held from
     * earlier calls change.
     */
    fun getMemoTodoItems(): MutableList<MemoTodoItem> {
        if (memoTodoItems.size > 0) {
            memoTodoItems.clear()
        }
        if (TextUtils.isEmpty(todoContentJson)) return memoTodoItems
        val listType: Type = object : TypeToken<ArrayList<MemoTodoItem>>() {}.type
        val tempList =
            GsonProvider.gson().fromJson<MutableList<MemoTodoItem>>(todoContentJson, listType)
        memoTodoItems.addAll(tempList)
        return memoTodoItems
    }

    fun getUpdateTimeFormat(context: Context): String {
        val dtf: DateTimeFormatter =
            DateTimeFormatter.ofPattern(context.getString(StringIds.dateFormat))
        return updatedTime?.format(dtf) ?: ""
    }


    /**
     * For to-do memos the answer is true when at least one item is left after the completed
     * filter, even if its body is empty; for other memos the content must not be blank.
     */
    val isBodyExist: Boolean
        get() = if (isTodoType) {
            val list = if (!isShowCompletedTodo) {
                getMemoTodoItems().filter { !it.completed }.map { it.body }
            } else getMemoTodoItems().map { it.body }
            list.size > 0
        } else {
            !memoContent.isNullOrBlank()
        }

    fun isLocalFileEmpty() : Boolean{
        return TextUtils.isEmpty(imagePath)
    }

    /**
     * The file JSON is parsed on every call.
     */
    fun isStorageFilesEmpty() : Boolean {
        return getFiles().size < 1
    }

    val isTitleExist: Boolean
        get() = !memoTitle.isNullOrBlank()
    /**
     * The comparison ignores letter case, and a null type counts as not to-do.
     */
    val isTodoType:Boolean
        get() = memoType?.equals(TYPE_TODO, true) == true

    /**
     * This serializes the freshly decoded items back to JSON.
     */
    fun toTodoJson():String {
        return GsonProvider.gson().toJson(getMemoTodoItems())
    }
}
