package unnamed

import android.content.Context
import com.alvefen.memowidget.core.firestore.SyncGroupData
import com.alvefen.memowidget.core.firestore.SyncMemoData
import com.alvefen.memowidget.core.firestore.UserLoginData
import com.alvefen.memowidget.core.firestore.UserLoginDevice
import com.alvefen.memowidget.core.firestore.UserLoginHistory
import com.alvefen.memowidget.db.RoomDataManager
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import java.util.Date
import kotlinx.coroutines.tasks.await

/**
 * The app's side of the document store. Every signed-in user has a document in "users" (keyed by
 * the user id) holding the login data, and under it the collections "memos" (by memo sync id),
 * "groups" (by group color id), "devices" (by device id) and "history" (one document per login).
 * In developer mode 1 the same layout lives under "users_dev", apart from the live data.
 *
 * Uploading a memo or group stamps it synced locally: its sync time becomes its update time, which
 * is also the sync time written to the server, so the memo no longer counts as not synced and the
 * echo of the write is recognised as identical.
 */
class FirestoreManager private constructor() {

    @Volatile
    private var devMode = 0

    private val firestore: FirebaseFirestore
        get() = FirebaseFirestore.getInstance()

    private fun users(): CollectionReference =
        firestore.collection(if (devMode == 1) USERS_DEV else USERS)

    /** 1 points the app at the development data; any other value at the live data. */
    fun setDevMode(mode: Int) {
        devMode = mode
    }

    fun getUserMemosCollection(userId: String): CollectionReference =
        users().document(userId).collection(MEMOS)

    fun getUserGroupsCollection(userId: String): CollectionReference =
        users().document(userId).collection(GROUPS)

    fun getUserDevicesCollection(userId: String): CollectionReference =
        users().document(userId).collection(DEVICES)

    /** The user's memos synced at or after the date; all of them without one. */
    fun getMemosSince(userId: String, date: Date?): Query {
        val memos = getUserMemosCollection(userId)
        return if (date == null) memos else memos.whereGreaterThanOrEqualTo(SYNC_TIMESTAMP, date)
    }

    /** The user's groups synced at or after the date; all of them without one. */
    fun getGroupsSince(userId: String, date: Date?): Query {
        val groups = getUserGroupsCollection(userId)
        return if (date == null) groups else groups.whereGreaterThanOrEqualTo(SYNC_TIMESTAMP, date)
    }

    /** The user document whose login user id is userId (none or one). */
    fun getUserQuery(userId: String): Query = users().whereEqualTo(USER_ID, userId)

    suspend fun getFirestoreUserDocument(userId: String?): QuerySnapshot? {
        if (userId.isNullOrEmpty()) {
            return null
        }
        return getUserQuery(userId).get().await()
    }

    /**
     * Creates the user's document on the first login (name is the sign-in platform code, "gg",
     * "fb" or "ap") and records the login; returns the login data as stored.
     */
    suspend fun createNewUserDocument(context: Context, userId: String, name: String): UserLoginData? {
        val document = users().document(userId)
        document.set(UserLoginData(name = name, platform = name, userId = userId)).await()
        addUserHistory(context, userId)
        return document.get().await().toObject(UserLoginData::class.java)
    }

    /** Records this device and app version as a login of the user. */
    fun addUserHistory(context: Context, userId: String): Task<*> =
        users().document(userId).collection(HISTORY).add(UserLoginHistory.getCurrentDeviceInfo(context))

    /** Writes the memos, each under its sync id, in one batch. */
    suspend fun uploadMemoList(userId: String, memoList: MutableList<SyncMemoData>) {
        val memos = getUserMemosCollection(userId)
        val batch = firestore.batch()
        memoList.filter { !it.id.isNullOrEmpty() }.forEach { memo ->
            batch.set(memos.document(memo.id!!), memo)
        }
        batch.commit().await()
    }

    /**
     * Uploads the groups and memos changed since their last sync and stamps them synced locally.
     * Returns how many memos were written.
     */
    suspend fun batchSyncMemos(context: Context, userId: String, roomDataManager: RoomDataManager): Int {
        val groupList = roomDataManager.getAllGroupList().orEmpty()

        val notSyncedGroups = roomDataManager.getNotSyncedGroupList().orEmpty()
            .filter { !it.groupColorId.isNullOrEmpty() }
        if (notSyncedGroups.isNotEmpty()) {
            val groups = getUserGroupsCollection(userId)
            val batch = firestore.batch()
            notSyncedGroups.forEach { group ->
                batch.set(groups.document(group.groupColorId!!), SyncGroupData.toSyncData(group))
            }
            batch.commit().await()
            notSyncedGroups.forEach { group ->
                group.groupSyncId = group.groupColorId
                group.groupSyncTime = group.updatedTime
                roomDataManager.updateGroup(group)
            }
        }

        // Conflict copies are not in this list: they stay on the device.
        val notSyncedMemos = roomDataManager.getNotSyncedMemoList().orEmpty()
        if (notSyncedMemos.isEmpty()) {
            return 0
        }
        notSyncedMemos.forEach { memo ->
            if (memo.syncId.isNullOrEmpty()) {
                memo.syncId = generateSyncId()
            }
            if (memo.updatedTime == null) {
                memo.updatedTime = SyncDeviceHelper.currentTime(context)
            }
        }
        uploadMemoList(userId, notSyncedMemos.map { memo ->
            val group = groupList.firstOrNull { it.groupId == memo.groupId }
            SyncMemoData.toSyncData(context, memo, group?.groupColorId)
        }.toMutableList())
        notSyncedMemos.forEach { memo ->
            memo.syncTime = memo.updatedTime
        }
        roomDataManager.updateMemoList(notSyncedMemos)
        return notSyncedMemos.size
    }

    /** Sends this device's changes to the user's data (see batchSyncMemos). */
    suspend fun syncClientMemoToFirestore(context: Context, userId: String, roomDataManager: RoomDataManager) {
        try {
            val count = batchSyncMemos(context, userId, roomDataManager)
            AppLogger.debug("::::syncClientMemoToFirestore uploaded $count")
        } catch (e: Exception) {
            if (e is java.util.concurrent.CancellationException) throw e
            AppLogger.error(e)
        }
    }

    /** Stores the device among the user's devices; its refresh request is cleared. */
    suspend fun updateLoginDevice(userId: String, device: UserLoginDevice) {
        val deviceId = device.id ?: return
        device.forceRefresh = false
        getUserDevicesCollection(userId).document(deviceId).set(device, SetOptions.merge()).await()
    }

    /** Marks which memo the device has open, so other devices can warn about editing it twice. */
    fun setEditingMemo(userToken: String, memoSyncId: String?, deviceId: String) {
        getUserDevicesCollection(userToken).document(deviceId).update(EDIT_MEMO_ID, memoSyncId)
    }

    fun editingDevicesQuery(userToken: String, memoSyncId: String): Query =
        getUserDevicesCollection(userToken).whereEqualTo(EDIT_MEMO_ID, memoSyncId)

    fun incrementNoticeViewCount(noticeId: String) {
        firestore.collection(NOTICES).document(noticeId).update(VIEW_COUNT, FieldValue.increment(1L))
    }

    /** Drops what the store keeps on the device, after a sign-out. */
    fun clearPersistence(): Task<Void> = firestore.clearPersistence()

    /** True when a read of the store answers. */
    suspend fun isReachable(): Boolean {
        return try {
            !users().limit(1).get().await().metadata.isFromCache
        } catch (e: Exception) {
            if (e is java.util.concurrent.CancellationException) throw e
            false
        }
    }

    companion object {
        private const val USERS = "users"
        private const val USERS_DEV = "users_dev"
        private const val MEMOS = "memos"
        private const val GROUPS = "groups"
        private const val DEVICES = "devices"
        private const val HISTORY = "history"
        private const val NOTICES = "notices"
        private const val USER_ID = "userId"
        private const val SYNC_TIMESTAMP = "syncTimestamp"
        private const val EDIT_MEMO_ID = "editMemoId"
        private const val VIEW_COUNT = "viewCount"
        private const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

        private val instance = FirestoreManager()

        @JvmStatic
        fun getInstance(): FirestoreManager = instance

        /** A new document id for a memo, 20 characters like a document store's auto id. */
        @JvmStatic
        fun generateSyncId(): String = (1..20).map { ID_CHARS.random() }.joinToString("")
    }
}
