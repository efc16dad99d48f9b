/*
 * Reconciles the memos and groups kept locally through Room with the copies in the signed-in
 * user's Firestore collections, then uploads images that exist only on the device.
 * startSyncIfEligible is the entry point. Under a mutex it checks premium and stored-account
 * state, runs mergeAllWithServer and uploadLocalImageFiles on the IO dispatcher, and on success
 * persists the account and schedules a refresh request to other devices. mergeAllWithServer merges
 * groups before memos so memo conversion can resolve group colors. It then pushes local-only memos
 * and folds each server memo into Room using the timestamp helpers.
 */
package unnamed

import android.content.Context

import com.alvefen.memowidget.core.data.BaseResult
import com.alvefen.memowidget.core.db.DbGroupData
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.firestore.SyncFileItem
import com.alvefen.memowidget.core.firestore.SyncMemoData
import com.alvefen.memowidget.core.firestore.UserLoginDevice
import com.alvefen.memowidget.data.MemoRepository
import com.alvefen.memowidget.db.RoomDataManager
import com.google.firebase.auth.FirebaseAuth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.concurrent.CancellationException

class MemoSyncStartManager(
    private val context: Context,
    private val memoRepository: MemoRepository,
    private val authService: SessionManager,
    private val firestoreManager: FirestoreManager,
    private val settingsStore: StorageManager
) {
    /**
     * Only startSyncIfEligible takes this lock, so two eligibility-checked syncs never overlap;
     * calling mergeAllWithServer or uploadLocalImageFiles directly does not take it.
     */
    private val syncMutex: Mutex = Mutex()
    /**
     * A SupervisorJob on the Main dispatcher means a failing launched refresh does not cancel the
     * scope, and its jobs outlive the suspending caller that started them.
     */
    private val syncScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Read from the repository on every access rather than captured at construction.
     */
    private val roomDataManager: RoomDataManager get() = memoRepository.roomDataManager

    companion object

    /**
     * A server memo missing locally gets a fresh local id before insertion, so whatever id it
     * carried in is replaced.
     */
    private suspend fun insertFirestoreToClient(serverData: DbMemoData) {
        serverData.id = roomDataManager.getNewMemoId().toInt()
        roomDataManager.insertMemo(serverData)
    }

    /**
     * Called as (client, server), so it is true when the local copy was last synced before the
     * server's sync time and has been edited since that sync, meaning its syncTime differs from
     * its updatedTime. Example: local synced at 10:00, edited at 10:30, server synced at 11:00
     * gives true, which leads to the conflict branch. A null syncTime on the first argument gives
     * false.
     */
    private fun isServerNewerThanLocalEdit(serverData: DbMemoData, clientData: DbMemoData): Boolean {
        return serverData.syncTime?.isBefore(clientData.syncTime) == true &&
                serverData.syncTime != null &&
                serverData.syncTime!!.isEqual(serverData.updatedTime) == false
    }

    /**
     * True only when the first argument's updatedTime is non-null and earlier than the second's;
     * it is the last fallback, letting a newer server edit overwrite the local row.
     */
    private fun isUpdatedBefore(serverData: DbMemoData, clientData: DbMemoData): Boolean {
        return serverData.updatedTime?.isBefore(clientData.updatedTime) == true
    }

    /**
     * Counterpart of isServerNewerThanLocalEdit: true when the first argument synced earlier than
     * the second and has not been edited since, meaning its syncTime equals its updatedTime.
     * Example: local synced and updated at 10:00, server synced at 11:00 gives true, so the server
     * copy replaces the local one without a conflict.
     */
    private fun isSyncedBeforeAndUnchanged(serverData: DbMemoData, clientData: DbMemoData): Boolean {
        return serverData.syncTime?.isBefore(clientData.syncTime) == true &&
                serverData.syncTime != null &&
                serverData.syncTime!!.isEqual(serverData.updatedTime)
    }

    /**
     * Interprets indexOfFirst results, where -1 (also substituted for a null list) means no match.
     */
    private fun isFound(index: Int): Boolean {
        return index >= 0
    }

    /**
     * A null syncTime on the first argument counts as not equal.
     */
    private fun isSyncTimeEqual(dbData: DbMemoData, syncData: DbMemoData): Boolean {
        return dbData.syncTime?.isEqual(syncData.syncTime) == true
    }

    /**
     * Runs detached in syncScope, so startSyncIfEligible returns without waiting. After a 1.5
     * second delay it sends the refresh request tagged with this device's id; both callback
     * outcomes are ignored, so a failed request is not reported.
     */
    private fun requestOtherDevicesRefresh(uid: String) {
        syncScope.launch {
            delay(1500)
            val currentDeviceId = UserLoginDevice.getCurrentDeviceInfo(context).id

            FirebaseStorageHelper.requestRefresh(context, uid, "$currentDeviceId", object : Callback<BaseResult> {
                override fun onFailure(call: Call<BaseResult>, t: Throwable) {
                    // no-op
                }

                override fun onResponse(call: Call<BaseResult>, response: Response<BaseResult>) {
                    // no-op
                }
            })
        }
    }

    /**
     * Takes the server content but keeps the local row id and the device-local notification and
     * display flags, then updates the existing row in place.
     */
    private suspend fun updateLocalMemo(serverData: DbMemoData, clientData: DbMemoData) {
        serverData.id = clientData.id
        serverData.notificationData = clientData.notificationData
        serverData.isShowCompletedTodo = clientData.isShowCompletedTodo
        serverData.isShowFirstScreen = clientData.isShowFirstScreen
        roomDataManager.updateMemo(serverData)
    }

    /**
     * Returns false when no user is signed in or any step throws; cancellation is rethrown
     * instead. Steps run in a fixed order: fetch server groups and memos, merge groups, upload
     * memos unknown to the server, merge server memos into Room, then run the batch sync and
     * record the login device.
     */
    suspend fun mergeAllWithServer(): Boolean {
        return try {
            val user = FirebaseAuth.getInstance().currentUser ?: return false
            val uid = user.uid ?: return false

            val query = firestoreManager.getUserGroupsCollection(uid).get().await()
            val serverGroups = SyncDeviceHelper.toSyncGroupList(query?.documents)
            val query2 = firestoreManager.getUserMemosCollection(uid).get().await()
            val serverMemos = SyncDeviceHelper.toSyncMemoList(query2?.documents)

            val clientMemos = roomDataManager.getMemoListNotConflicted()
            val clientGroups = roomDataManager.getAllGroupList()

            // Groups match on groupSyncId, and the local groupId is carried onto the server copy
            // so memos pointing at that group stay attached.
            serverGroups.forEach { syncData ->
                val serverData = DbGroupData.toGroupData(syncData)
                val idx = clientGroups?.indexOfFirst { it.groupSyncId == serverData.groupSyncId } ?: -1

                if (isFound(idx)) {
                    val clientData = clientGroups?.get(idx)!!
                    // Local group is replaced only when it was never synced or synced before the server copy
                    if (clientData.groupSyncTime == null ||
                        clientData.groupSyncTime?.isBefore(serverData.groupSyncTime) == true
                    ) {
                        serverData.groupId = clientData.groupId
                        roomDataManager.updateGroup(serverData)
                    }
                } else {
                    roomDataManager.insertGroup(serverData)
                }
            }

            // Local memos that do not exist on the server yet
            val localOnlyMemos = ArrayList<DbMemoData>()
            // A server memo matches when its document id equals the local syncId; a local memo
            // with a null syncId never matches and is therefore uploaded.
            clientMemos?.forEach { clientData ->
                val serverMatch = serverMemos.firstOrNull {
                    val id = it.id
                    id != null && id == clientData.syncId
                }
                if (serverMatch == null) {
                    localOnlyMemos.add(clientData)
                }
            }

            // Reloaded after the group merge so newly inserted server groups are included; it
            // serves color lookup on upload and toDbMemoData conversion below.
            val clientGroupList: MutableList<DbGroupData> =
                roomDataManager.getAllGroupList()?.toMutableList() ?: mutableListOf()

            if (localOnlyMemos.size > 0) {
                val syncList = localOnlyMemos.map { clientData ->
                    val clientGroup =
                        clientGroupList.firstOrNull { clientData.groupId == it.groupId }
                    // A memo whose groupId has no matching group is uploaded with a null color id.
                    SyncMemoData.toSyncData(context, clientData, clientGroup?.groupColorId)
                }
                firestoreManager.uploadMemoList(uid, syncList.toMutableList())
            }

            // Read again after the upload so the comparisons below see the current local rows.
            val clientMemoList = roomDataManager.getMemoListNotConflicted()

            serverMemos.forEach { syncData ->
                AppLogger.debug("::::syncMemo title=" + syncData.title + " status= " + syncData.status)
                val serverData = DbMemoData.toDbMemoData(syncData, clientGroupList)

                val idx = clientMemoList?.indexOfFirst { it.syncId == serverData.syncId } ?: -1
                if (isFound(idx)) {
                    val clientData = clientMemoList?.get(idx)!!
                    // When contents match, only the timestamps can differ, so just those are
                    // copied onto the local row.
                    val syncIdentical = DbMemoData.isSyncIdentical(serverData, clientData)
                    if (syncIdentical) {
                        if (isSyncTimeEqual(clientData, serverData)) {
                            AppLogger.debug(":::Login Identical DO Nothing " + clientData.syncId)
                        } else {
                            AppLogger.debug(":::Login Identical Update TIME S->C " + clientData.syncId)
                            clientData.updatedTime = serverData.updatedTime
                            clientData.syncTime = serverData.syncTime
                            roomDataManager.updateMemo(clientData)
                        }
                    } else {
                        AppLogger.debug(":::::loginSync memoIdentical " + serverData.syncId + " -> " + syncIdentical)
                        // The order of checks decides the outcome. An unedited local copy takes
                        // the server version, and a locally edited copy older than the server sync
                        // becomes a conflict. Otherwise the newer server updatedTime wins, and if
                        // none hold the local row is left unchanged.
                        if (isSyncedBeforeAndUnchanged(clientData, serverData)) {
                            updateLocalMemo(serverData, clientData)
                        } else if (isServerNewerThanLocalEdit(clientData, serverData)) {
                            // Both sides being permanently deleted is not treated as a conflict;
                            // the server row simply overwrites the local one under the same id.
                            if (serverData.deleteType == DbMemoData.DeleteType.DELETE_TO_PERMANENT &&
                                clientData.deleteType == DbMemoData.DeleteType.DELETE_TO_PERMANENT
                            ) {
                                serverData.id = clientData.id
                                roomDataManager.updateMemo(serverData)
                            } else {
                                // Conflict: the server copy takes the local id, the local copy is kept as a new memo
                                serverData.id = clientData.id
                                // The local copy is re-inserted under a new id, marked
                                // DELETE_TO_CONFLICT, with this device's name appended to its
                                // title, e.g. a title of Shopping becomes Shopping_ followed by
                                // the device name.
                                clientData.deleteType = DbMemoData.DeleteType.DELETE_TO_CONFLICT
                                clientData.id = roomDataManager.getNewMemoId().toInt()
                                clientData.memoTitle =
                                    clientData.memoTitle + "_" + SyncDeviceHelper.getDeviceName(context.applicationContext)
                                roomDataManager.insertMemo(clientData)
                                roomDataManager.insertMemo(serverData)
                                AppLogger.debug(":::Login Conflict MemoInsert S->C " + serverData.id)
                            }
                        } else if (isUpdatedBefore(clientData, serverData)) {
                            updateLocalMemo(serverData, clientData)
                        }
                    }
                } else {
                    insertFirestoreToClient(serverData)
                }
            }

            // The batch result is only logged and does not change the returned true; the current
            // device record is written after it.
            val batched = firestoreManager.batchSyncMemos(context, uid, roomDataManager)
            val currentDeviceInfo = UserLoginDevice.getCurrentDeviceInfo(context)
            firestoreManager.updateLoginDevice(uid, currentDeviceInfo)

            AppLogger.debug(":::::mergeAllWithServer batched " + batched)

            true
        } catch (e: Exception) {
            // On the JVM the coroutine CancellationException is this same class, so cancellation
            // propagates instead of being reported as a failed sync.
            if (e is CancellationException) throw e

            AppLogger.error(e)

            false
        }
    }

    /**
     * Merge all client and server data
     * 클라이언트와 서버 데이터를 병합합니다.
     */
    suspend fun startSyncIfEligible(): Boolean {
        // The whole check, merge and persist sequence holds the lock.
        syncMutex.withLock {
            if (!authService.isPremium()) return false

            // 현재 계정이 저장된 계정과 동일하면 다시 동기화하지 않음
            if (authService.matchesStoredUserId()) return true

            val uid = authService.getUserId() ?: return false

            // The image upload runs even when the merge returned false; the result is true only if
            // both succeeded.
            val result = withContext(Dispatchers.IO) {
                val first = mergeAllWithServer()
                val second = uploadLocalImageFiles()
                first && second
            }

            // Account and premium status are read again after the merge, so a sign-out, account
            // switch or lost premium during the sync skips persisting and the refresh request.
            if (result && uid == authService.getUserId() && authService.isPremium()) {
                // 현재 계정 저장
                authService.persistUserId(true)

                // 다른 기기 갱신 요청
                requestOtherDevicesRefresh(uid)
                return true
            }

            AppLogger.info("startSyncIfEligible: not started (merged=${result})")
            return false
        }
    }

    /**
     * Returns false when no user is signed in or a step throws, and true when the memo list is
     * null. For each memo with a local image but no stored files, it uploads the image and then
     * records the storage path in filesJson.
     */
    suspend fun uploadLocalImageFiles(): Boolean {
        return try {
            val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return false
            AppLogger.debug("::::processSync"+uid)
            val memoList = roomDataManager.getAllMemoList() ?: return true
            memoList.forEach {
                // Comparing with false also skips memos whose isLocalFileEmpty is null.
                if (it.isLocalFileEmpty == false && it.isStorageFilesEmpty) {
                    val syncId = it.syncId!!
                    val fileUrl = it.imagePath!!
                    settingsStore.uploadLocalFiles(context, syncId, listOf(fileUrl))

                    val storagePath = settingsStore.getFileRef(it.syncId!!, it.imagePath!!)
                    val fileName = storagePath.path
                    val meta = SyncFileItem.createMetadata(context, fileName = it.imagePath)

                    val fileInfo = SyncFileItem(fileName, "image", meta)
                    // The row is re-read after the upload, and filesJson is written only if it
                    // still has the same imagePath and still no storage files, so an edit made
                    // during the upload is not overwritten with a stale entry.
                    val latest = roomDataManager.getMemoDataOrNull(it.id)
                    if (latest != null && latest.imagePath == it.imagePath && latest.isStorageFilesEmpty) {
                        latest.filesJson = JsonProvider.getGson().toJson(listOf(fileInfo))
                        memoRepository.updateMemoList(listOf(latest))
                    }
                }
            }

            true
        } catch (e: Exception) {
            // Any other error, including a failed upload, yields false and stops the remaining
            // memos from being processed.
            if (e is CancellationException) throw e

            false
        }
    }
}
