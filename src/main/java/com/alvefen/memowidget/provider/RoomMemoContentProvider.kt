package com.alvefen.memowidget.provider

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoGroupData
import com.alvefen.memowidget.data.DbMemoWidgetDataSort
import com.alvefen.memowidget.db.RoomDataManager
import com.alvefen.memowidget.notification.MemoNotificationManager
import java.io.File
import java.time.OffsetDateTime
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import unnamed.AppLogger
import unnamed.AppUtils
import unnamed.AppWidgetHelper
import unnamed.LogHelper
import unnamed.MemoWidgetPrefs
import unnamed.SyncDeviceHelper

class RoomMemoContentProvider : ContentProvider() {
    /**
     * Boolean flags are exposed as 1 or 0 in the isShowFirstscreen, isPinMemo and
     * isShowCompletedTodo columns.
     */
    fun toInt(value: Boolean): Int = if (value) 1 else 0

    /**
     * Copies only the keys that are present, so absent keys keep their stored values. With null
     * values the data comes back unchanged and updatedTime is not touched. Otherwise updatedTime
     * is set from SyncDeviceHelper, or to null when the provider has no context. The passed object
     * is changed in place and returned.
     */
    fun applyValues(data: DbMemoData, values: ContentValues?): DbMemoData {
        if (values == null) return data
        if (values.containsKey("content")) {
            data.memoContent = values.getAsString("content")
        }
        if (values.containsKey("todoContentJson")) {
            data.todoContentJson = values.getAsString("todoContentJson")
        }
        if (values.containsKey("isShowFirstscreen")) {
            data.isShowFirstScreen = values.getAsBoolean("isShowFirstscreen")
        }
        data.updatedTime = context?.let { SyncDeviceHelper.getCurrentTime(it) }
        return data
    }

    /**
     * Returns a FileProvider content URI string for a path relative to the app files directory, or
     * null when the path is empty, there is no context, or the file does not exist.
     */
    fun getImageUri(imagePath: String?): String? {
        if (TextUtils.isEmpty(imagePath)) return null
        val context = context ?: return null
        // The non-null assertion holds because TextUtils.isEmpty returned false, which also rules
        // out null.
        val imageFile = File(AppUtils.getFilesDirectory(context), imagePath!!)
        return if (imageFile.exists()) {
            FileProvider.getUriForFile(
                context,
                "com.alvefen.memowidget.fileprovider",
                imageFile
            ).toString()
        } else {
            null
        }
    }

    /**
     * Deletion is not supported: it always reports zero rows and removes nothing.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    /**
     * Codes 1 and 2 are list URIs and get directory MIME types. Code 3 is a single memo and gets
     * an item type.
     */
    override fun getType(uri: Uri): String? = when (uriMatcher.match(uri)) {
        1 -> "vnd.android.cursor.dir/com.alvefen.memowidget.provider.db.provider.memoDatas"
        2 -> "vnd.android.cursor.dir/com.alvefen.memowidget.provider.db.provider.selectMemoDatas"
        3 -> "vnd.android.cursor.item/com.alvefen.memowidget.provider.db.provider.memoDatas"
        else -> {
            LogHelper.log("Unknown URI: ", uri)
            null
        }
    }

    /**
     * Insertion is not supported and always returns null.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun onCreate(): Boolean = true

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        val dataManager = RoomDataManager.getInstance(context!!)
        val match = uriMatcher.match(uri)
        val sortType = MemoWidgetPrefs.getSortType(context!!)
        val sortString = MemoWidgetPrefs.getSortOrder(context!!) ?: ""
        // Maps the stored sort type code to a comparator. Any unlisted code falls back to the
        // update-date comparison, which is also used for 50002.
        val comparator = when (sortType) {
            50001 -> DbMemoWidgetDataSort.TitleCompare(sortType, sortString)
            50002 -> DbMemoWidgetDataSort.UpdateDateCompare(sortType, sortString)
            50003 -> DbMemoWidgetDataSort.InsertDateCompare(sortType, sortString)
            50004 -> DbMemoWidgetDataSort.UserCompare(sortType)
            else -> DbMemoWidgetDataSort.UpdateDateCompare(sortType, sortString)
        }

        // Unmatched URIs are logged and return null before any memo data is loaded.
        if (match != 1 && match != 2 && match != 3) {
            LogHelper.log("Unknown URI: ", uri)
            return null
        }
        val currentContext = context ?: return null

        var arrayList: ArrayList<DbMemoGroupData> = ArrayList()

        when (match) {
            1 -> {
                // runBlocking holds the calling thread until the IO load finishes. Any failure is
                // logged and becomes an empty list, so the caller gets an empty cursor instead of
                // an exception.
                arrayList = runCatching {
                    runBlocking(Dispatchers.IO) {
                        ArrayList(dataManager.getMemoGroupListWithoutStartupWait() ?: emptyList())
                    }
                }.getOrElse {
                    AppLogger.error(
                        it,
                        "RoomMemoContentProvider query memo list failed"
                    )
                    ArrayList()
                }
                // Sorts in place. Only the two list URIs are sorted, because the single-item case
                // has at most one entry.
                Collections.sort(arrayList, comparator)
            }

            2 -> {
                arrayList = runCatching {
                    runBlocking(Dispatchers.IO) {
                        ArrayList(dataManager.getMemoGroupListShowFirstScreenWithoutStartupWait() ?: emptyList())
                    }
                }.getOrElse {
                    AppLogger.error(
                        it,
                        "RoomMemoContentProvider query firstscreen list failed"
                    )
                    ArrayList()
                }
                Collections.sort(arrayList, comparator)
            }

            3 -> {
                // The id comes from the last path segment and is narrowed to Int for the data
                // manager.
                val memoId = ContentUris.parseId(uri)
                val memoGroupData = runCatching {
                    runBlocking(Dispatchers.IO) {
                        dataManager.getMemoGroupDataWithoutStartupWait(memoId.toInt())
                    }
                }.getOrElse {
                    AppLogger.error(it, "RoomMemoContentProvider query memo item failed memoId=%s", memoId)
                    null
                }
                // A missing or failed lookup leaves the list empty, so the cursor has no rows.
                if (memoGroupData != null) {
                    arrayList.add(memoGroupData)
                }
            }
        }

        val list = arrayList

        // The row loop below iterates this same array, so each row's values line up with these
        // column names and their order.
        val columns = arrayOf(
            "idx",
            "title",
            "content",
            "todoContentJson",
            "type",
            "imageUri",
            "isShowFirstscreen",
            "sortOrder",
            "updatedTime",
            "createdTime",
            "groupId",
            "groupColor",
            "isPinMemo",
            "pinnedTime",
            "isShowCompletedTodo",
            "filesJson"
        )

        val matrixCursor = MatrixCursor(columns)
        // Groups without memo data produce no row.
        list.forEach { groupData ->
            val memoData = groupData.dbMemoData ?: return@forEach
            // Missing timestamps fall back to the other stored time, then to the current time
            val fallbackTime = memoData.createdTime
                ?: memoData.updatedTime
                ?: SyncDeviceHelper.getCurrentTime(currentContext)
                ?: OffsetDateTime.now()
            // Example: createdTime null and updatedTime T gives fallbackTime T, so both columns
            // hold T. If both are null, both get the same current time.
            val createdTime = memoData.createdTime ?: fallbackTime
            val updatedTime = memoData.updatedTime ?: fallbackTime

            val row = ArrayList<Any>()
            // Null fields become defaults, such as an empty string, "memo" for type, -1 for
            // groupId and "default" for groupColor when the memo has no group.
            columns.forEach { column ->
                when (column) {
                    "idx" -> row.add(groupData.id)
                    "title" -> row.add(memoData.memoTitle ?: "")
                    "content" -> row.add(memoData.memoContent ?: "")
                    "todoContentJson" -> row.add(memoData.todoContentJson ?: "")
                    "type" -> row.add(memoData.memoType ?: "memo")
                    "imageUri" -> row.add(getImageUri(memoData.imagePath) ?: "")
                    "isShowFirstscreen" -> row.add(toInt(memoData.isShowFirstScreen))
                    "sortOrder" -> row.add(memoData.sortOrder)
                    "updatedTime" -> row.add(updatedTime)
                    "createdTime" -> row.add(createdTime)
                    "groupId" -> row.add(groupData.dbGroupData?.groupId ?: -1L)
                    "groupColor" -> row.add(groupData.dbGroupData?.groupColorId ?: "default")
                    "isPinMemo" -> row.add(toInt(memoData.isPinned))
                    "pinnedTime" -> row.add(memoData.pinnedTime ?: OffsetDateTime.now())
                    "isShowCompletedTodo" -> row.add(toInt(memoData.isShowCompletedTodo))
                    "filesJson" -> row.add(memoData.filesJson ?: "")
                }
            }
            // The row has exactly one value per column, as MatrixCursor.addRow expects.
            matrixCursor.addRow(row.toTypedArray())
        }

        // Lets readers of this cursor observe the notifyChange that update sends for the same URI.
        matrixCursor.setNotificationUri(currentContext.contentResolver, uri)
        return matrixCursor
    }

    /**
     * A numeric memoId triggers a widget refresh for that id. If the memo's notification flag is
     * set, its ongoing notification is registered again. Any exception is printed and swallowed,
     * so it does not change update's return value.
     */
    fun refreshNotification(context: Context, memoId: String, dbMemoData: DbMemoData) {
        try {
            if (!TextUtils.isEmpty(memoId) && TextUtils.isDigitsOnly(memoId)) {
                val groupId = memoId.toInt()
                AppWidgetHelper.getInstance().updateAppWidget(context, groupId)
            }
            if (dbMemoData.notificationData!!.isShowNotification) {
                MemoNotificationManager.Companion
                    .getInstance(context)
                    .registerOngoingNotification(memoId.toInt())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        // Only code 3 writes. The list URIs are logged and return 0, like unknown URIs.
        val dataManager = RoomDataManager.getInstance(context!!)

        when (uriMatcher.match(uri)) {
            1 -> LogHelper.log("Invalid URI, cannot update without ID", uri)
            2 -> LogHelper.log("Invalid URI, cannot update without ID", uri)
            3 -> {
                val currentContext = context ?: return 0
                val memoId = ContentUris.parseId(uri)
                // A load failure and a missing memo both return 0. The logged exception is null
                // when the memo simply was not found.
                val loadResult = runCatching {
                    runBlocking(Dispatchers.IO) {
                        dataManager.getMemoData(memoId.toInt())
                    }
                }
                val existingData = loadResult.getOrNull()
                if (existingData == null) {
                    AppLogger.error(
                        loadResult.exceptionOrNull(),
                        "RoomMemoContentProvider update load failed memoId=%s",
                        memoId
                    )
                    return 0
                }
                // applyValues changes existingData in place, so the refreshNotification call below
                // sees the merged values.
                val updatedData = applyValues(existingData, values)
                val saveResult = runCatching {
                    runBlocking(Dispatchers.IO) {
                        dataManager.updateMemo(updatedData).toInt()
                    }
                }
                // A failed save returns 0 without notifying observers or refreshing the widget.
                if (saveResult.isFailure) {
                    AppLogger.error(
                        saveResult.exceptionOrNull(),
                        "RoomMemoContentProvider update save failed memoId=%s",
                        memoId
                    )
                    return 0
                }
                // Observers are notified only after a successful save. The notification reaches
                // cursors registered through setNotificationUri on this URI.
                currentContext.contentResolver.notifyChange(uri, null)
                refreshNotification(currentContext, memoId.toString(), existingData)
                // The save succeeded at this point, so this returns updateMemo's result as the row
                // count.
                return saveResult.getOrDefault(0)
            }

            else -> LogHelper.log("Unknown URI: ", uri)
        }

        return 0
    }

    companion object {
        /**
         * UriMatcher(-1) returns -1 for unknown URIs. "*" matches any single segment after
         * memoDatas, and these codes are the ones getType, query and update switch on.
         */
        private val uriMatcher: UriMatcher = UriMatcher(-1).apply {
            addURI("com.alvefen.memowidget.provider.db.provider", "memoDatas", 1)
            addURI("com.alvefen.memowidget.provider.db.provider", "selectMemoDatas", 2)
            addURI("com.alvefen.memowidget.provider.db.provider", "memoDatas/*", 3)
        }
    }
}
