package me.thedaybefore.memowidget.firstscreen.data

import android.content.Context
import android.database.Cursor
import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.reflect.TypeToken
import me.thedaybefore.memowidget.core.db.MemoTodoItem
import me.thedaybefore.memowidget.core.firestore.SyncFileItem
import O7.FileHelper
import q7.ActivityTransitions
import q7.GsonProvider

class MemoGroupProviderItem : MultiItemEntity {

    @JvmField
    var isShowCompletedTodo = true
    /**
     * Reused buffer that getMemoTodoItems clears and refills on each call, so a list it returned
     * earlier changes with the next call.
     */
    private var memoTodoItems: MutableList<MemoTodoItem> = mutableListOf()

    @JvmField
    var idx = 0
    @JvmField
    var title: String? = null
    @JvmField
    var content: String? = null

    @JvmField
    var todoContentJson: String? = null

    @JvmField
    var memoType: String? = null
    @JvmField
    var imageUri: String? = null
    @JvmField
    var isShowFirstscreen: Boolean = false
    @JvmField
    var sortOrder: String? = null
    @JvmField
    var updatedTime: String? = null
    @JvmField
    var createdTime: String? = null
    @JvmField
    var groupId: Long = 0L
    @JvmField
    var groupColor: String? = null
    @JvmField
    var isPinMemo: Boolean = false
    @JvmField
    var filesJson: String? = null

    val displayAllTodoCount: Int
        get() {
            return getMemoTodoItems().size
        }

    val displayCompletedTodoCount: Int
        get() {
            return getMemoTodoItems().filter { it.completed }.size
        }

    // 40000: todo list item, 30000: default memo item
    override val itemType: Int
        get() = if (isTodoType())
            40000
        else
            30000

    constructor()
    /**
     * Columns are looked up by name, so the cursor must contain every column listed; integer flags
     * become true only when greater than 0, so 1 maps to true and 0 to false.
     */
    constructor(cursor: Cursor) : this() {
        idx = cursor.getInt(cursor.getColumnIndex("idx"))
        title = cursor.getString(cursor.getColumnIndex("title"))
        content = cursor.getString(cursor.getColumnIndex("content"))
        todoContentJson = cursor.getString(cursor.getColumnIndex("todoContentJson"))
        memoType = cursor.getString(cursor.getColumnIndex("type"))
        imageUri = cursor.getString(cursor.getColumnIndex("imageUri"))
        isShowFirstscreen = cursor.getInt(cursor.getColumnIndex("isShowFirstscreen")) > 0
        sortOrder = cursor.getString(cursor.getColumnIndex("sortOrder"))
        updatedTime = cursor.getString(cursor.getColumnIndex("updatedTime"))
        createdTime = cursor.getString(cursor.getColumnIndex("createdTime"))
        groupId = cursor.getLong(cursor.getColumnIndex("groupId"))
        groupColor = cursor.getString(cursor.getColumnIndex("groupColor"))
        isPinMemo = cursor.getInt(cursor.getColumnIndex("isPinMemo")) > 0
        isShowCompletedTodo = cursor.getInt(cursor.getColumnIndex("isShowCompletedTodo")) > 0

        filesJson = cursor.getString(cursor.getColumnIndex("filesJson"))


    }

    fun isTodoType(): Boolean {
        return memoType?.equals("todo",ignoreCase = true) == true
    }

    fun isTitleExist(): Boolean {
        return title?.isNotBlank() ?: false
    }

    fun isBodyExist(): Boolean {
        if (isTodoType()) {
            val isBlankFixed = if (isShowCompletedTodo)
                getMemoTodoItems().map { it.body }.joinToString("")
            else
                getMemoTodoItems().filter { !it.completed }.map { it.body }.joinToString("")
            return isBlankFixed.isNotBlank()
        }
        return content?.isNotBlank() == true
    }

    /**
     * File list parsed from [filesJson];
     * [SyncFileItem]
     */
    fun getFiles(): List<SyncFileItem> {
        // Returns an empty list when ActivityTransitions.hasContent rejects filesJson; otherwise
        // Gson decodes the JSON.
        if (!ActivityTransitions.hasContent(filesJson)) return mutableListOf()
        val listType = object : TypeToken<MutableList<SyncFileItem>>() {}.type
        return GsonProvider.gson().fromJson<MutableList<SyncFileItem>>(filesJson, listType)
    }

    fun isLocalFileEmpty(): Boolean {
        return TextUtils.isEmpty(imageUri)
    }

    fun isStorageFilesEmpty(): Boolean {
        return getFiles().size < 1
    }

    fun getMemoTodoItems(): List<MemoTodoItem> {
        memoTodoItems.clear()
        if (TextUtils.isEmpty(todoContentJson)) return memoTodoItems
        val listType = object : TypeToken<ArrayList<MemoTodoItem>>() {}.type
        memoTodoItems.addAll(GsonProvider.gson().fromJson<ArrayList<MemoTodoItem>>(todoContentJson, listType))
        return memoTodoItems
    }

    fun setTodoListToString(todoItems: MutableList<MemoTodoItem>) {
        memoTodoItems = todoItems.toMutableList()
        todoContentJson = GsonProvider.gson().toJson(memoTodoItems)
    }

    fun getFirstImage(context: Context): Any? {
        // A stored file wins whenever one exists, and imageUri is returned only when there are
        // none. The first file's path goes to FileHelper.getInstance().load, and the result is
        // null when neither source exists.
        if (isStorageFilesEmpty() && !isLocalFileEmpty()) {
            return imageUri
        } else if (!isStorageFilesEmpty()) {
            return getFiles().firstOrNull()
                ?.filePath?.let {
                    FileHelper.getInstance()
                        .load(it)
                }
        }
        return null
    }


}
