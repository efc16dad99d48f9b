/*
 * Keeps the local Room memo and group tables in step with Firestore for premium accounts and
 * reports what changed to two optional listeners. refreshSyncState decides whether sync may run,
 * possibly starting it through MemoSyncStartManager, and then calls registerMemoSnapshotListener.
 * That method reads sync boundary dates on IO and attaches three Firestore listeners for memos,
 * groups and devices. Memo and group snapshots are merged into Room on IO, then reported on Main.
 * syncToServer pushes local memos up separately, guarded by the syncWorking flag. The registration
 * fields and registerJob are shared state, and they must be cleared through
 * unregisterMemoSnapshotListener before listeners can be attached again with fresh dates.
 */
package unnamed

import com.alvefen.memowidget.MemoWidgetApplication
import com.alvefen.memowidget.core.data.GroupColorItem
import com.alvefen.memowidget.core.db.DbGroupData
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.firestore.UserLoginDevice
import com.alvefen.memowidget.db.RoomDataManager
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.MetadataChanges
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 싱크를 담당함
 */
class MemoSyncViewModel(
    val application: MemoWidgetApplication,
    val roomDataManager: RoomDataManager,
    private val syncStateChecker: MemoSyncStartManager,
) {
    private var syncEnabled: Boolean = false
    private var syncListener: SyncStateListener? = null
    private var memoChangeListener: MemoChangeListener? = null
    /**
     * Guards syncToServer against overlapping uploads; it is set before the IO job launches and
     * reset when that job ends or bails out.
     */
    private var syncWorking: Boolean = false
    /**
     * isSyncing checks this memo registration, so a non-null value alone counts as live sync;
     * clearSnapshotRegistrations removes and nulls it together with the other two.
     */
    private var memoSnapshotRegistration: ListenerRegistration? = null
    private var groupSnapshotRegistration: ListenerRegistration? = null
    private var deviceSnapshotRegistration: ListenerRegistration? = null
    /**
     * Non-null and active only while boundary dates are being read; it is set back to null once
     * the listeners are attached.
     */
    private var registerJob: Job? = null
    private var refreshSyncJob: Job? = null
    /**
     * Set when the last start attempt reported not started; it then blocks further non-forced
     * attempts until clearRefreshPending, resetSyncState or a later successful start clears it.
     */
    private var refreshSyncPending: Boolean = false

    /**
     * Has three outcomes: a non-premium account resets sync and reports false; a stored user id
     * mismatch starts an async attempt and reports its result later on Main; otherwise listeners
     * are attached when in the foreground and true is reported at once.
     */
    fun refreshSyncState(force: Boolean = false, callback: ((Boolean) -> Unit)? = null) {
        val sessionManager = SessionManager
        if (!sessionManager.isPremium(application)) {
            resetSyncState()
            callback?.invoke(false)
            return
        }

        if (!sessionManager.matchesStoredUserId(application)) {
            // Without force, a call made while an attempt is running, or after a failed one,
            // returns false immediately instead of launching a parallel attempt.
            if (!force && (refreshSyncJob?.isActive == true || refreshSyncPending)) {
                callback?.invoke(false)
                return
            }
            // Main.immediate runs the body inline up to its first suspension when the caller is
            // already on the main thread.
            refreshSyncJob = CoroutineScope(Dispatchers.Main.immediate).launch {
                val started = syncStateChecker.startSyncIfEligible()
                refreshSyncPending = !started
                if (started && isUserLoggedIn()) {
                    registerMemoSnapshotListener()
                }
                callback?.invoke(started)
            }
            return
        }

        // isUserLoggedIn reports foreground state, so listeners are attached only while the app is
        // in the foreground, yet the callback still gets true.
        if (isUserLoggedIn()) {
            registerMemoSnapshotListener()
        }
        callback?.invoke(true)
    }

    /**
     * Drops the pending flag and any stored sync user id, and tears down listeners only if
     * registration is in flight or live.
     */
    private fun resetSyncState() {
        refreshSyncPending = false
        val stored = PrefsHelper.getSyncUserId(application)
        if (stored != null) {
            PrefsHelper.saveSyncUserId(application, null)
        }
        if (isSyncing()) {
            unregisterMemoSnapshotListener()
        }
    }

    fun isSyncing() : Boolean {
       // True in either phase: while registerJob is reading boundary dates, or after the memo
       // listener is attached.
       return (registerJob != null && registerJob?.isActive == true) || memoSnapshotRegistration != null
    }

    fun setSyncWorking(isWorking: Boolean) {
        syncWorking = isWorking
    }

    fun setMemoChangeListener(listener: MemoChangeListener?) {
        memoChangeListener = listener
    }

    fun setSyncListener(listener: SyncStateListener?) {
        syncListener = listener
    }

    fun setSyncEnabled(enabled: Boolean) {
        syncEnabled = enabled
    }

    fun getMemoChangeListener(): MemoChangeListener? = memoChangeListener

    fun getSyncListener(): SyncStateListener? = syncListener

    /**
     * Overwrites whatever id the server model carried with a freshly allocated local id, so the
     * server memo becomes a new local row.
     */
    private suspend fun insertFirestoreToClient(memoData: DbMemoData) {
        memoData.id = roomDataManager.getNewMemoId()
        roomDataManager.insertMemo(memoData)
    }

    /**
     * Returns -1 when there is no color item. Otherwise it looks up the group by color id, inserts
     * one named after hintName if missing, and returns the local groupId from insertGroup.
     */
    private suspend fun getOrInsertGroupColor(
        roomDataManager: RoomDataManager,
        groupColorData: GroupColorItem?,
    ): Long {
        if (groupColorData == null) {
            return -1
        }
        val colorId = groupColorData.id
        var localGroup = roomDataManager.getGroupByColorId(colorId)
        if (localGroup == null) {
            localGroup = DbGroupData(groupColorData.hintName, groupColorData.id)
            localGroup.groupId = roomDataManager.insertGroup(localGroup)
        }
        return localGroup.groupId
    }

    fun syncToServer() {
        // The flag is set synchronously below before launching, so a second call in quick
        // succession returns here.
        if (syncWorking) {
            AppLogger.d("::::syncToServer Already Working..")
            return
        }
        setSyncWorking(true)
        CoroutineScope(Dispatchers.IO).launch {
            if (!SessionManager.isPremiumAccount(application)) {
                AppLogger.d("::::is Not Sync Syncable")
                setSyncWorking(false)
                return@launch
            }
            setSyncWorking(true)

            // "-1" is sent when no user id is stored.
            val userId = SessionManager.getUserId(application) ?: "-1"
            FirestoreManager.getInstance()
                .syncClientMemoToFirestore(application, userId, roomDataManager)

            setSyncWorking(false)
        }
    }

    fun unregisterMemoSnapshotListener() {
        AppLogger.d("unregisterMemoSnapshotListener")
        // The job is cancelled first so it cannot attach listeners after this returns; its post-IO
        // isActive check sees the cancellation.
        registerJob?.cancel()
        registerJob = null
        clearSnapshotRegistrations()
    }

    fun clearRefreshPending() {
        refreshSyncPending = false
    }

    /**
     * remove() detaches each Firestore listener, and the fields are nulled so isSyncing reports
     * false afterwards.
     */
    private fun clearSnapshotRegistrations() {
        memoSnapshotRegistration?.remove()
        groupSnapshotRegistration?.remove()
        deviceSnapshotRegistration?.remove()
        memoSnapshotRegistration = null
        groupSnapshotRegistration = null
        deviceSnapshotRegistration = null
    }

    /**
     * 실시간 싱크를 담당함
     * */
    fun registerMemoSnapshotListener() {
        // The premium gate is repeated here because this method is public and can be called
        // without going through refreshSyncState.
        if (!SessionManager.isPremiumAccount(application)) {
            return
        }
        // Calls made while a job is running or listeners are live do nothing; to re-register with
        // new dates, call unregisterMemoSnapshotListener first.
        if (isSyncing()) {
            return
        }

        // isSyncing was false, so any previous job is already null or inactive, and this cancel
        // only releases it.
        registerJob?.cancel()
        registerJob = CoroutineScope(Dispatchers.Main.immediate).launch {
            // Both boundary dates are computed off the main thread; the pair holds the memo date
            // first and the group date second, and either may be null.
            val syncDates = withContext(Dispatchers.IO) {
                val boundaryData = roomDataManager.getSyncBoundaryData()
                Pair(
                    computeMemoSyncDate(
                        boundaryData.oldestNotSyncedMemoData,
                        boundaryData.latestSyncMemoData,
                    ),
                    computeGroupSyncDate(
                        boundaryData.oldestNotSyncedGroupData,
                        boundaryData.latestSyncGroupData,
                    ),
                )
            }
            // Rechecked after the IO hop, because the job may have been cancelled or the account
            // may have lost premium meanwhile.
            if (!isActive || !SessionManager.isPremiumAccount(application)) {
                return@launch
            }
            registerSnapshotListenersInternal(syncDates.first, syncDates.second)
            // From here isSyncing rests on memoSnapshotRegistration alone.
            registerJob = null
        }
    }

    /**
     * Picks the earlier of the oldest unsynced memo's updatedTime and the latest synced memo's
     * syncTime, so the query covers pending local edits and server changes since the last sync.
     * Example: unsynced at 10:00 and synced at 11:00 give 10:00; with only one present, that one
     * is used; with neither, the result is null.
     */
    private fun computeMemoSyncDate(
        oldestNotSynced: DbMemoData?,
        latestSynced: DbMemoData?,
    ): Date? {
        val notSyncedDate = oldestNotSynced?.updatedTime
        val syncDate = latestSynced?.syncTime
        if (notSyncedDate != null && syncDate != null) {
            val target = if (notSyncedDate.isBefore(syncDate)) notSyncedDate else syncDate
            return DateFormatter.toDate(target)
        }
        if (syncDate != null) {
            return DateFormatter.toDate(syncDate)
        }
        return notSyncedDate?.let(DateFormatter::toDate)
    }

    /**
     * Applies the same earlier-of-two rule as computeMemoSyncDate, using the groups' updatedTime
     * and groupSyncTime.
     */
    private fun computeGroupSyncDate(
        oldestNotSynced: DbGroupData?,
        latestSynced: DbGroupData?,
    ): Date? {
        val notSyncedDate = oldestNotSynced?.updatedTime
        val syncDate = latestSynced?.groupSyncTime
        if (notSyncedDate != null && syncDate != null) {
            val target = if (notSyncedDate.isBefore(syncDate)) notSyncedDate else syncDate
            return DateFormatter.toDate(target)
        }
        if (syncDate != null) {
            return DateFormatter.toDate(syncDate)
        }
        return notSyncedDate?.let(DateFormatter::toDate)
    }

    private fun registerSnapshotListenersInternal(
        syncMemoDate: Date?,
        syncGroupDate: Date?,
    ) {
        // A mutable holder shared by every memo callback, so only the first processed memo batch
        // is reported as first.
        val isFirst = BooleanHolder()
        isFirst.value = true
        // The !! throws if no user id is stored at this point.
        val userId = SessionManager.getUserId(application)!!
        val myDevice = UserLoginDevice.getCurrentDeviceInfo(application)

        // Clears old listeners before adding new ones, so repeated registration never leaves
        // duplicate listeners attached.
        clearSnapshotRegistrations()

        // Group colors are loaded once per registration and reused for every memo snapshot.
        val groupColorById = GroupColorRepository.getGroupColors(application)

        // MetadataChanges.INCLUDE makes this listener also fire on metadata-only changes, such as
        // a pending write being acknowledged; onMemoSnapshot filters those out.
        memoSnapshotRegistration = FirestoreManager.getInstance()
            .getMemosSince(userId, syncMemoDate)
            .addSnapshotListener(MetadataChanges.INCLUDE) { snapshot, e ->
                onMemoSnapshot(isFirst, groupColorById, snapshot, e)
            }

        groupSnapshotRegistration = FirestoreManager.getInstance()
            .getGroupsSince(userId, syncGroupDate)
            .addSnapshotListener { snapshot, e ->
                onGroupSnapshot(snapshot, e)
            }

        deviceSnapshotRegistration = FirestoreManager.getInstance()
            .getUserDevicesCollection(userId)
            .addSnapshotListener { snapshot, e ->
                onUserDeviceSnapshot(myDevice, snapshot, e)
            }
    }

    /**
     * Skips errors, pending-write snapshots and cache snapshots. Each device is stored in the
     * application map, and a forceRefresh flag on this device triggers onRefreshRequested. Every
     * other device is passed to onDeviceChanged.
     */
    private fun onUserDeviceSnapshot(
        myDevice: UserLoginDevice,
        snapshot: com.google.firebase.firestore.QuerySnapshot?,
        e: FirebaseFirestoreException?,
    ) {
        if (e != null) {
            return
        }
        if (snapshot?.metadata?.hasPendingWrites() == true || snapshot?.metadata?.isFromCache() == true) {
            return
        }
        val deviceList = snapshot?.documents?.map(SyncDeviceHelper::toLoginDevice)
            ?: emptyList()
        // dev.id!! throws on a device document without an id.
        deviceList.forEach { dev ->
            application.loginDevicesByMemoId[dev.id!!] = dev
            if (StringUtils2.isSameId(myDevice.id, dev.id)) {
                if (dev.forceRefresh == true) {
                    syncListener?.onRefreshRequested()
                }
            }
            if (!StringUtils2.isSameId(myDevice.id, dev.id)) {
                memoChangeListener?.onDeviceChanged(dev)
            }
        }
    }

    /**
     * Only server-confirmed snapshots are processed. The counters are holders because they are
     * filled inside the IO block and read afterwards on Main, where the listeners are called. A
     * batch dropped by the filter does not clear isFirst.
     */
    private fun onMemoSnapshot(
        isFirst: BooleanHolder,
        groupColorById: Map<String, GroupColorItem>,
        snapshot: com.google.firebase.firestore.QuerySnapshot?,
        e: FirebaseFirestoreException?,
    ) {
        if (e != null) {
            return
        }
        // Both values are null when the snapshot is null; such a snapshot passes the filter, and
        // the apply step then treats it as having no documents.
        val hasPendingWrites = snapshot?.metadata?.hasPendingWrites()
        val isFromCache = snapshot?.metadata?.isFromCache()
        if (hasPendingWrites == true || isFromCache == true) {
            AppLogger.d("::::Snapshot Not Writes!!!")
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            val applyCount = IntHolder()
            val conflictCount = IntHolder()
            val totalCount = IntHolder()
            val changedMemoIds = mutableListOf<DbMemoData>()
            withContext(Dispatchers.IO) {
                applyMemoSnapshot(
                    snapshot,
                    isFromCache,
                    hasPendingWrites,
                    groupColorById,
                    totalCount,
                    applyCount,
                    conflictCount,
                    changedMemoIds,
                )
            }
            // Each changed memo is reported by syncId, using "-1" when it has none.
            changedMemoIds.forEach { memoData ->
                memoChangeListener?.onMemoChanged(memoData.syncId ?: "-1", memoData)
            }
            syncListener?.onMemoSynced(applyCount.value, changedMemoIds, isFirst.value)
            isFirst.value = false
            // onConflictCount is called only when this batch produced at least one conflict.
            if (conflictCount.value > 0) {
                syncListener?.onConflictCount(conflictCount.value)
            }
        }
    }

    /**
     * Runs each server memo through a chain of checks, where the first match wins: insert if new,
     * refresh timestamps if identical, take the server version if local is clean, split on
     * conflict, take the server version if local updatedTime equals the server syncTime or is
     * older than the server updatedTime; otherwise local stays as is.
     */
    private suspend fun applyMemoSnapshot(
        snapshot: com.google.firebase.firestore.QuerySnapshot?,
        isFromCache: Boolean?,
        hasPendingWrites: Boolean?,
        groupColorById: Map<String, GroupColorItem>,
        totalCount: IntHolder,
        applyCount: IntHolder,
        conflictCount: IntHolder,
        changedMemoIds: MutableList<DbMemoData>,
    ) {
        // Client memos are read once per batch, and the later steps match against this list.
        val clientMemoList = roomDataManager.getMemoListNotConflicted()
        // Kept mutable so it can be reloaded after a group is inserted below.
        val clientGroupList = roomDataManager.getAllGroupList()?.toMutableList() ?: mutableListOf()
        val snapshotMemoItems = snapshot?.documents

        val firestoreMemoList = SyncDeviceHelper.toSyncMemoList(snapshotMemoItems)

        AppLogger.d("::::Snapshot Called isFromCache = $isFromCache hasPendingWrites$hasPendingWrites")
        // totalCount is the number of converted server memos, or 0 when conversion yields null.
        totalCount.value = firestoreMemoList?.count() ?: 0
        for (firestoreMemo in firestoreMemoList.orEmpty()) {
            val clientGroupIndex = clientGroupList.indexOfFirst {
                StringUtils2.isSameId(it.groupSyncId, firestoreMemo.groupId)
            }
            // The local group is created only when the memo's group id has a color entry. The list
            // used just below is then reloaded.
            if (!isValidIndex(clientGroupIndex)) {
                val groupColor = groupColorById[firestoreMemo.groupId]
                if (groupColor != null) {
                    getOrInsertGroupColor(roomDataManager, groupColor)
                    clientGroupList.clear()
                    clientGroupList.addAll(roomDataManager.getAllGroupList() ?: emptyList())
                }
            }
            // The conversion resolves the local group from the current group list.
            val firestoreModel = DbMemoData.toDbMemoData(firestoreMemo, clientGroupList)
            // Rows already marked DELETE_TO_CONFLICT are excluded from matching, so a split-off
            // conflict copy never matches a server memo again; a null list gives -1.
            val clientMemoIndex = clientMemoList?.indexOfFirst {
                StringUtils2.isSameId(it.syncId, firestoreModel.syncId) &&
                        it.deleteType != DbMemoData.DeleteType.DELETE_TO_CONFLICT
            } ?: -1
            if (!isValidIndex(clientMemoIndex)) {
                AppLogger.d(":::Snapshot Insert S->C")
                insertFirestoreToClient(firestoreModel)
                applyCount.value += 1
                continue
            }

            // The index is valid only when clientMemoList was non-null, so the !! holds here.
            val clientModel = clientMemoList?.get(clientMemoIndex)!!

            // When content is identical, only the sync timestamps are copied; nothing is counted
            // or reported.
            val isSyncIdentical = DbMemoData.isSyncIdentical(firestoreModel, clientModel)
            if (isSyncIdentical) {
                // Returns false when the client syncTime is null, so timestamps are then copied.
                if (isSyncTimeEqual(clientModel, firestoreModel)) continue
                clientModel.updatedTime = firestoreModel.updatedTime
                clientModel.syncTime = firestoreModel.syncTime
                roomDataManager.updateMemo(clientModel)
                continue
            }

            // The local row is clean (syncTime equals updatedTime) and the server synced later.
            // Example: local synced and updated at 10:00, server synced at 10:05, so the server
            // version is taken.
            val isSyncedSinceBeforeAndLocalIsUpToDate =
                isSyncedBeforeAndUpToDate(clientModel, firestoreModel)
            if (isSyncedSinceBeforeAndLocalIsUpToDate) {
                AppLogger.d(":::Snapshot Update S->C " + clientModel.syncId)
                updateFirestoreToClient(firestoreModel, clientModel, changedMemoIds)
                applyCount.value += 1
                continue
            }

            // Both sides changed. Example: local synced at 10:00 and updated at 10:03, server
            // synced at 10:05, which counts as a conflict.
            val isSyncedOlderThanServer = isSyncedOlderThanServer(clientModel, firestoreModel)
            if (isSyncedOlderThanServer) {
                AppLogger.d(":::Snapshot Conflict S->C " + clientModel.syncId)
                applyCount.value += 1
                conflictCount.value += 1
                // When both sides are permanently deleted, the server row just overwrites the
                // local one and no copy is kept.
                if (firestoreModel.deleteType == DbMemoData.DeleteType.DELETE_TO_PERMANENT &&
                    clientModel.deleteType == DbMemoData.DeleteType.DELETE_TO_PERMANENT
                ) {
                    firestoreModel.id = clientModel.id
                    roomDataManager.updateMemo(firestoreModel)
                    continue
                }
                // Otherwise the server row takes over the local id, and the local version is kept
                // under a new id, marked as a conflict, with a device suffix appended to its
                // title.
                firestoreModel.id = clientModel.id
                clientModel.deleteType = DbMemoData.DeleteType.DELETE_TO_CONFLICT
                clientModel.id = roomDataManager.getNewMemoId()
                clientModel.memoTitle = clientModel.memoTitle + "_" +
                        SyncDeviceHelper.getDeviceSuffix(application)
                roomDataManager.insertMemo(clientModel)
                roomDataManager.insertMemo(firestoreModel)
                AppLogger.d(":::Snapshot Conflict MemoInsert S->C " + firestoreModel.id)
                continue
            }

            // The local edit time equals the server sync point, so the server version is written
            // without counting it as applied.
            val isUpdatedEqualTosync: Boolean = isUpdatedEqualToSynced(clientModel, firestoreModel)
            if (isUpdatedEqualTosync) {
                AppLogger.d(":::Snapshot isClientEqualFirestore S->C " + clientModel.syncId + " " + isSyncIdentical + " ")
                updateFirestoreToClient(firestoreModel, clientModel, changedMemoIds)
                continue
            }

            AppLogger.d(":::Snapshot Other S->C __ " + clientModel.syncId + " " + clientModel.memoTitle + " " + firestoreModel.memoTitle)
            // The server version wins when the local updatedTime is earlier than the server's. If
            // no branch matched, the local memo is left untouched.
            val isUpdatedBeforeServer = isLocalUpdatedBefore(clientModel, firestoreModel)
            if (isUpdatedBeforeServer) {
                updateFirestoreToClient(firestoreModel, clientModel, changedMemoIds)
                applyCount.value += 1
                continue
            }
        }
        // Adds a 50 ms pause before control returns to the Main part of onMemoSnapshot and its
        // listener calls.
        delay(50)
    }

    /**
     * indexOfFirst returns -1 when nothing matches.
     */
    private fun isValidIndex(index: Int): Boolean = (index >= 0)

    private fun isSyncTimeEqual(clientModel: DbMemoData, firestoreModel: DbMemoData) =
        clientModel.syncTime?.isEqual(firestoreModel.syncTime) == true

    /**
     * syncTime 이 서버 syncTime 보다 이전이고 syncTime != updatedTime (로컬에 싱크되지 않은 수정이 있음) 일때 충돌
     */
    private fun isSyncedOlderThanServer(
        clientModel: DbMemoData,
        firestoreModel: DbMemoData,
    ): Boolean =
        clientModel.syncTime != null
                && clientModel.syncTime?.isBefore(firestoreModel.syncTime) == true
                && clientModel.syncTime?.isEqual(clientModel.updatedTime) != true

    /**
     * updatedTime == 서버 syncTime
     */
    private fun isUpdatedEqualToSynced(
        clientModel: DbMemoData,
        firestoreModel: DbMemoData,
    ): Boolean = clientModel.updatedTime?.isEqual(firestoreModel.syncTime) == true

    /**
     * updatedTime < 서버 updatedTime 이면 서버 데이터가 적용됨
     */
    private fun isLocalUpdatedBefore(
        clientModel: DbMemoData,
        firestoreModel: DbMemoData,
        ): Boolean = clientModel.updatedTime?.isBefore(firestoreModel.updatedTime) == true

    /**
     * 서버 syncTime 이 syncTime 보다 클때 && syncTime == updatedTime 로컬이 sync 가 끝났을때 True, 아니면 False
     */
    private fun isSyncedBeforeAndUpToDate(clientModel: DbMemoData, firestoreModel: DbMemoData): Boolean {
        // Differs from isSyncedOlderThanServer only in its last clause, so the two never both
        // return true for the same pair.
        return (clientModel.syncTime != null) && clientModel.syncTime?.isBefore(firestoreModel.syncTime) == true
                && clientModel.syncTime?.isEqual(clientModel.updatedTime) == true
    }

    private suspend fun updateFirestoreToClient(
        firestoreModel: DbMemoData,
        clientModel: DbMemoData,
        changedMemoIds: MutableList<DbMemoData>,
    ) {
        firestoreModel.id = clientModel.id
        firestoreModel.notificationData = clientModel.notificationData
        firestoreModel.isShowCompletedTodo = clientModel.isShowCompletedTodo
        firestoreModel.isShowFirstScreen = clientModel.isShowFirstScreen
        roomDataManager.updateMemo(firestoreModel)
        changedMemoIds.add(firestoreModel)
    }

    /**
     * Errors and cache snapshots are dropped. Snapshots with pending writes are still applied, but
     * onGroupSynced is called only when hasPendingWrites is false.
     */
    private fun onGroupSnapshot(
        snapshot: com.google.firebase.firestore.QuerySnapshot?,
        e: FirebaseFirestoreException?,
    ) {
        if (e != null) {
            return
        }
        if (snapshot?.metadata?.isFromCache() == true) {
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            val groupCount = IntHolder()
            withContext(Dispatchers.IO) {
                applyGroupSnapshot(snapshot, groupCount)
            }
            if (snapshot?.metadata?.hasPendingWrites() == false) {
                syncListener?.onGroupSynced(groupCount.value)
            }
        }
    }

    /**
     * Returns early when conversion yields null. A matched group that is identical gets only its
     * timestamps refreshed, uncounted. It is skipped when the server groupSyncTime is older than
     * the local one, and otherwise overwritten and counted. An unmatched group is inserted and
     * counted.
     */
    private suspend fun applyGroupSnapshot(
        snapshot: com.google.firebase.firestore.QuerySnapshot?,
        groupCount: IntHolder,
    ) {
        val clientGroupList = roomDataManager.getAllGroupList()?.toMutableList() ?: mutableListOf()
        val firestoreGroupList =
            SyncDeviceHelper.toSyncGroupList(snapshot?.documents) ?: return
        for (firestoreGroup in firestoreGroupList) {
            val firestoreGroupData = DbGroupData.toGroupData(firestoreGroup)
            val existingIndex = clientGroupList.indexOfFirst {
                StringUtils2.isSameId(it.groupSyncId, firestoreGroupData.groupSyncId)
            }
            if (isValidIndex(existingIndex)) {
                val clientGroup = clientGroupList[existingIndex]
                val isSyncIdentical = DbMemoData.isSyncIdentical(firestoreGroupData, clientGroup)
                if (isSyncIdentical) {
                    clientGroup.updatedTime = firestoreGroupData.updatedTime
                    clientGroup.groupSyncTime = firestoreGroupData.groupSyncTime
                    roomDataManager.updateGroup(clientGroup)
                } else if (
                    firestoreGroupData.groupSyncTime != null
                    && firestoreGroupData.groupSyncTime?.isBefore(clientGroup.groupSyncTime) == true
                ) {
                    continue
                } else {
                    roomDataManager.updateGroup(firestoreGroupData)
                    groupCount.value++
                }
            } else {
                roomDataManager.insertGroup(firestoreGroupData)
                groupCount.value++
            }
        }
    }

    /**
     * Reports whether the app is in the foreground, and false if that check throws.
     */
    private fun isUserLoggedIn(): Boolean {
        return try {
            application.applicationActivityLifecycle.isInForeground()
        } catch (e: Throwable) {
            false
        }
    }
}
