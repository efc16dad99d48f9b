package com.alvefen.memowidget.core.db

import android.content.Context
import android.text.TextUtils
import com.alvefen.memowidget.core.firestore.SyncFileItem
import com.alvefen.memowidget.core.firestore.SyncMemoData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.reflect.TypeToken
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import unnamed.AppUtils
import unnamed.DateFormatter
import unnamed.JsonProvider
import unnamed.StorageManager
import unnamed.StringRes

class DbMemoData : BaseEntity(), MultiItemEntity {

	enum class DeleteType(val code: Int) {
		NOT_DELETED(0),
		DELETE_TO_TRASH(1), // 삭제, 휴지통 이동됨
		DELETE_TO_PERMANENT(2),
		DELETE_TO_CONFLICT(3),
	}

	val isTitleExist: Boolean
		get() = memoTitle?.isNotBlank() ?: false

	val isBodyExist: Boolean
		get() {
			if (shouldDisplayAsTodoList()) {
				val memoTodoItems =
					if (!this.isShowCompletedTodo) {
						getMemoTodoItems().filter { it.completed.not() }.map { it.body }
					} else {
						getMemoTodoItems().map { it.body }
					}
				val memoTodoItemsCount = memoTodoItems.size
				return memoTodoItemsCount > 0
			}

			return displayTextMemoContent?.isNotBlank() ?: false
		}

	val displayTextMemoContent: String?
		get() = corruptTodoContentJsonOrNull ?: memoContent

	fun shouldDisplayAsTodoList(): Boolean {
		return isTodoType && !hasCorruptTodoContentJson()
	}

	fun shouldDisplayAsTextMemo(): Boolean {
		return !shouldDisplayAsTodoList()
	}

	val isTodoType: Boolean
		get() {
			return memoType?.equals(TYPE_TODO, ignoreCase = true) ?: false
		}

	// default values
	@JvmField
	var id: Int = 0
	@JvmField
	var memoType: String? = null
	@JvmField
	var sortOrder: Int = 0
	/**
	 * -1 is the value toDbMemoData assigns when neither a matching group nor the "default" group
	 * exists.
	 */
	@JvmField
	var groupId: Long = -1
	@JvmField
	var deleteType: DeleteType? = null
	@JvmField
	var isPinned: Boolean = false
	@JvmField
	var pinnedTime: OffsetDateTime? = null
	@JvmField
	var isShowFirstScreen: Boolean = true
	@JvmField
	var isShowCompletedTodo: Boolean = true

	@JvmField
	var memoContent: String? = null // 메모일 경우 내용이 저장됨
	@JvmField
	var memoTitle: String? = null
	@JvmField
	var imagePath: String? = null // 이미지 파일명
	@JvmField
	var todoContentJson: String? = null // 할일일 경우 todoContentJson에 할일 리스트가 json으로 저장됨
	@JvmField
	var coverPath: String? = null
	@JvmField
	var filesJson: String? = null

	/**
	 * Only the parse methods set this, and it reflects the most recent parse, so it is meaningful
	 * only after getMemoTodoItems or getDisplayMemoTodoItems has run.
	 */
	var isTodoContentJsonParseFailed: Boolean = false
		private set

	/**
	 * These buffers are cleared and refilled on every getter call, so callers get the same list
	 * instance back, and a later call overwrites a list a caller still holds.
	 */
	private val memoTodoItems: MutableList<MemoTodoItem> = mutableListOf()
	private val displayMemoTodoItems: MutableList<DisplayMemoTodoItem> = mutableListOf()

	// Firestore Sync
	@JvmField
	var syncId: String? = null
	@JvmField
	var syncTime: OffsetDateTime? = null

	@JvmField
	var notificationData: DbNotificationData = DbNotificationData()

	/**
	 * The parse runs first to refresh the flag. If parsing failed and the JSON is non-empty, the
	 * stored text is returned unchanged rather than being re-serialized as an empty list.
	 */
	fun toTodoJson(): String {
		fun onParseFailed(): String {
			return this.todoContentJson ?: ""
		}

		val todoItems = getMemoTodoItems()
		if (isTodoContentJsonParseFailed && !this.todoContentJson.isNullOrEmpty()) {
			return onParseFailed()
		}
		return JsonProvider.gson().toJson(todoItems)
	}

	fun getDisplayMemoTodoItems(): MutableList<DisplayMemoTodoItem> {
		if (displayMemoTodoItems.size > 0) {
			displayMemoTodoItems.clear()
		}

		fun onParseFailed(): MutableList<DisplayMemoTodoItem> {
			isTodoContentJsonParseFailed = true
			return displayMemoTodoItems
		}

		if (todoContentJson.isNullOrEmpty()) {
			isTodoContentJsonParseFailed = false
			return displayMemoTodoItems
		}

		val listType = object : TypeToken<ArrayList<DisplayMemoTodoItem>>() {}.type
		// Both a thrown exception and a null result, which Gson gives for input such as "null",
		// count as a parse failure.
		val parsedTodoItems: List<DisplayMemoTodoItem> = try {
			JsonProvider.gson().fromJson(todoContentJson, listType)
		} catch (e: Exception) {
			return onParseFailed()
		} ?: return onParseFailed()

		isTodoContentJsonParseFailed = false
		// Null entries are dropped and null bodies become "", so a list with one null entry and
		// one item lacking a body yields a single item with body "".
		displayMemoTodoItems.addAll(parsedTodoItems.filterNotNull().map { DisplayMemoTodoItem(it.completed, it.body ?: "") })
		return displayMemoTodoItems
	}

	/**
	 * All items are returned when isShowCompletedTodo is true; completed items are removed only
	 * when it is false.
	 */
	val displayMemoTodoExcludeCompletedItems: List<DisplayMemoTodoItem>
		get() = getDisplayMemoTodoItems().filter {
			if (isShowCompletedTodo) {
				true
			} else {
				!it.completed
			}
		}

	val displayCompletedTodoCount: Int
		get() = getDisplayMemoTodoItems().filter { it.completed }.size

	val displayAllTodoCount: Int
		get() = getDisplayMemoTodoItems().size

	val memoTodoExcludeCompletedItems: List<MemoTodoItem>
		get() = getMemoTodoItems().filter {
			if (isShowCompletedTodo) {
				true
			} else {
				!it.completed
			}
		}

	/**
	 * Mirrors getDisplayMemoTodoItems with the same clear, parse and flag rules, but fills
	 * memoTodoItems instead.
	 */
	fun getMemoTodoItems(): MutableList<MemoTodoItem> {
		if (memoTodoItems.size > 0) {
			memoTodoItems.clear()
		}

		fun onParseFailed(): MutableList<MemoTodoItem> {
			isTodoContentJsonParseFailed = true
			return memoTodoItems
		}

		if (todoContentJson.isNullOrEmpty()) {
			isTodoContentJsonParseFailed = false
			return memoTodoItems
		}

		val listType = object : TypeToken<ArrayList<MemoTodoItem>>() {}.type
		val parsedTodoItems: List<MemoTodoItem> = try {
			JsonProvider.gson().fromJson(todoContentJson, listType)
		} catch (e: Exception) {
			return onParseFailed()
		} ?: return onParseFailed()

		isTodoContentJsonParseFailed = false
		memoTodoItems.addAll(parsedTodoItems.filterNotNull().map { MemoTodoItem(it.completed, it.body ?: "") })
		return memoTodoItems
	}

	fun hasCorruptTodoContentJson(): Boolean {
		if (!isTodoType || todoContentJson.isNullOrEmpty()) {
			return false
		}

		getMemoTodoItems()
		return isTodoContentJsonParseFailed
	}

	fun getCreateTimeFormat(context: Context): String {
		val formatter = DateTimeFormatter.ofPattern(context.getString(StringRes.date_time_format))
		return this.createdTime?.format(formatter) ?: ""
	}

	fun getUpdateTimeFormat(context: Context): String {
		val formatter = DateTimeFormatter.ofPattern(context.getString(StringRes.date_time_format))
		return this.updatedTime?.format(formatter) ?: ""
	}

	/**
	 * Returns a storage reference for the first synced file path if there is one, otherwise an
	 * absolute path under the files directory built from imagePath, otherwise null, which is why
	 * the return type is Any?.
	 */
	fun getFirstImage(context: Context): Any? {
		val path = getFiles().firstOrNull()?.filePath
		if (!TextUtils.isEmpty(path)) {
			return StorageManager.getInstance().getStorageRefForPath(path!!)
		} else if (!isLocalFileEmpty) {
			return AppUtils.getFilesDirectory(context).absolutePath + "/" + imagePath
		} else {
			return null
		}
	}

	/**
	 * Uses only the first synced file's storage path and ignores imagePath.
	 */
	fun getFirstImageLocalFallbackPath(context: Context): String? {
		val storagePath = getFiles().firstOrNull()?.filePath
		return SyncFileItem.getLocalFilePathFromStoragePath(context, storagePath)
	}

	val isStorageFilesEmpty: Boolean
		get() = getFiles().isEmpty()

	fun hasImages(): Boolean {
		return getImageReferences().isNotEmpty()
	}

	fun hasNoImages(): Boolean {
		return getImageReferences().isEmpty()
	}

	/**
	 * Invalid JSON yields a new empty list, and every call parses the JSON again.
	 */
	fun getFiles(): List<SyncFileItem> {
		val filesJson = filesJson
		if (!AppUtils.isValidJson(filesJson)) {
			return ArrayList()
		}

		val listType = object : TypeToken<List<SyncFileItem>>() {}.type
		val files: List<SyncFileItem> = JsonProvider.gson().fromJson(filesJson, listType)
		return files
	}

	/**
	 * Synced files take precedence; a lone imagePath is wrapped as a single item tagged
	 * "image_local".
	 */
	fun getImageReferences(): List<SyncFileItem> {
		val files = getFiles()
		if (files.isNotEmpty()) {
			return files
		}
		if (!TextUtils.isEmpty(imagePath)) {
			return listOf(SyncFileItem(imagePath, "image_local", null))
		}
		return emptyList()
	}

	fun convertCorruptTodoToMemoContentIfNeeded(): Boolean {
		val corruptTodoJson = corruptTodoContentJsonOrNull ?: return false
		memoType = TYPE_MEMO
		memoContent = corruptTodoJson
		todoContentJson = null
		memoTodoItems.clear()
		displayMemoTodoItems.clear()
		isTodoContentJsonParseFailed = false
		return true
	}

	val corruptTodoContentJsonOrNull: String?
		get() = if (hasCorruptTodoContentJson()) todoContentJson else null

	/**
	 * Title and content are joined by a newline and trimmed, so title "A" with null content gives
	 * "A"; an empty title returns memoContent as-is, which may be null.
	 */
	fun getMemoTitleAndContent(): String? {
		if (memoTitle.isNullOrEmpty()) {
			return memoContent
		}
		return "$memoTitle\n${memoContent ?: ""}".trim()
	}

	override val itemType: Int get() {
		return when {
			memoType.isNullOrEmpty() -> TYPE_MEMO_INT
			TYPE_TODO.equals(memoType, ignoreCase = true) -> TYPE_TODO_INT
			else -> TYPE_MEMO_INT
		}
	}

	val isLocalFileEmpty: Boolean
		get() = TextUtils.isEmpty(imagePath)

	/**
	 * Each non-empty body is lowercased in the default locale and followed by a space, so "Buy
	 * Milk" and "Eggs" give "buy milk eggs ".
	 */
	fun convertTextContent(): String {
		val builder = StringBuilder()
		for (memoTodoItem in getMemoTodoItems()) {
			val matchBody = memoTodoItem.body

			if (!TextUtils.isEmpty(matchBody)) {
				builder.append(matchBody.lowercase(Locale.getDefault())).append(" ")
			}
		}
		return builder.toString()
	}

	companion object {
		const val TYPE_MEMO_INT = 30000
		const val TYPE_TODO_INT = 40000

		const val TYPE_MEMO = "memo"
		const val TYPE_TODO = "todo"

		/**
		 * Any other status, null included, maps to NOT_DELETED.
		 */
		fun getDeleteTypeFromStatus(status: String?): DeleteType {
			if (status == SyncMemoData.STATUS_TRASH) {
				return DeleteType.DELETE_TO_TRASH
			}

			if (status == SyncMemoData.STATUS_DELETED) {
				return DeleteType.DELETE_TO_PERMANENT
			}

			return DeleteType.NOT_DELETED
		}

		/**
		 * Sizes must match, and a null first list never matches because its null size differs from
		 * any Int. Bodies and completion flags are then each compared as joined strings.
		 */
		fun diffTodoIdentical(list: List<MemoTodoItem>?, list2: List<MemoTodoItem>): Boolean {
			if (list?.size != list2.size) return false

			val body1 = list?.joinToString(transform = { it.body })
			val body2 = list2.joinToString(transform = { it.body })

			val completed1 = list?.joinToString(transform = { "${it.completed}" })
			val completed2 = list2.joinToString(transform = { "${it.completed}" })
			if (!diffStringIdentical(body1, body2) || !diffStringIdentical(completed1, completed2)) {
				return false
			}

			return true
		}

		fun diffFileListIdentical(list: List<SyncFileItem>?, list2: List<SyncFileItem>): Boolean {
			if (list?.size != list2.size) return false

			val filePath1 = list?.joinToString(transform = { it.filePath ?: "" })
			val filePath2 = list2.joinToString(transform = { it.filePath ?: "" })
			if (!diffStringIdentical(filePath1, filePath2)) {
				return false
			}

			return true
		}

		/**
		 * Both null gives true, exactly one null gives false, and otherwise the strings are
		 * compared for equality.
		 */
		fun diffStringIdentical(str1: String?, str2: String?): Boolean {
			if (str1 == null && str2 == null) {
				return true
			}
			return str1 != null && str1 == str2
		}

		/**
		 * getFiles and getMemoTodoItems parse both memos' JSON afresh, which also refills each
		 * memo's buffer and flag as a side effect.
		 */
		fun isSyncIdentical(memo: DbMemoData, memo2: DbMemoData): Boolean {
			return diffStringIdentical(memo.syncId, memo2.syncId) &&
					diffStringIdentical(memo.memoTitle, memo2.memoTitle) &&
					diffStringIdentical(memo.memoContent, memo2.memoContent) &&
					diffStringIdentical(memo.coverPath, memo2.coverPath) &&
					diffFileListIdentical(memo.getFiles(), memo2.getFiles()) &&
					diffTodoIdentical(memo.getMemoTodoItems(), memo2.getMemoTodoItems()) &&
					memo.pinnedTime == memo2.pinnedTime &&
					diffStringIdentical(memo.memoType, memo2.memoType) &&
					diffStringIdentical(memo.coverPath, memo2.coverPath) &&
					memo.deleteType == memo2.deleteType
		}

		fun isSyncIdentical(group: DbGroupData, group2: DbGroupData): Boolean {
			return diffStringIdentical(group.groupName, group2.groupName) &&
					diffStringIdentical(group.groupColorId, group2.groupColorId)
		}

		fun toDbMemoData(memo: SyncMemoData, groupList: List<DbGroupData>): DbMemoData {
			val dbMemo = DbMemoData()
			dbMemo.syncId = memo.id
			dbMemo.memoType = if (memo.type == TYPE_TODO) TYPE_TODO else TYPE_MEMO
			dbMemo.memoTitle = memo.title
			dbMemo.memoContent = memo.text

			if (memo.type == TYPE_TODO) {
				val gson = JsonProvider.gson()
				val todoItems = memo.todo?.map { it.toMemoTodoItem() }
				dbMemo.todoContentJson = gson.toJson(todoItems)
			}

			dbMemo.coverPath = memo.coverPath

			dbMemo.createdTime = DateFormatter.toOffsetDateTime(memo.insertTimestamp!!.time)
			dbMemo.updatedTime = DateFormatter.toOffsetDateTime(memo.updateTimestamp!!.time)
			dbMemo.syncTime = DateFormatter.toOffsetDateTime(memo.syncTimestamp!!.time)

			val pinnedTimestamp = memo.pinnedTimestamp
			dbMemo.isPinned = pinnedTimestamp != null
			if (dbMemo.isPinned) {
				dbMemo.pinnedTime = DateFormatter.toOffsetDateTime(memo.pinnedTimestamp!!.time)
			}

			// The group is matched by sync id, falling back to the group whose sync id is
			// "default" and then to -1.
			val groupItem = groupList.filter { it.groupSyncId == memo.groupId }.firstOrNull()
			val defaultGroup = groupList.filter { it.groupSyncId == "default" }.firstOrNull()
			if (groupItem != null) {
				dbMemo.groupId = groupItem.groupId
			} else {
				dbMemo.groupId = defaultGroup?.groupId ?: -1L
			}
			dbMemo.deleteType = getDeleteTypeFromStatus(memo.status)
			// filesJson stays null when the record has no files, which getFiles treats as an empty
			// list.
			if ((memo.files?.size ?: 0) > 0) {
				dbMemo.filesJson = JsonProvider.gson().toJson(memo.files)
			}

			// Notification data always starts from a fresh default instance rather than anything
			// carried in the sync record.
			dbMemo.notificationData = DbNotificationData()

			return dbMemo
		}
	}
}
