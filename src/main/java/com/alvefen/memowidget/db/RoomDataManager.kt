/*
 * Wraps a Room database of memos, groups and widgets behind suspend and Flow accessors, and runs a
 * one-shot startup migration in the background as soon as an instance is built. The init coroutine
 * runs a critical step, releases the first CompletableDeferred, runs two backfill steps if the
 * critical step passed, then releases the second. Failures are stored in volatile fields rather
 * than thrown. io waits on the first gate and rethrows a stored critical failure,
 * ioAfterStartupBackfill waits on the second and rethrows either failure, and the
 * WithoutStartupWait variants skip both gates. A separate diagnostic path gathers counts
 * concurrently, each with its own timeout.
 */
package com.alvefen.memowidget.db

import android.content.Context
import android.text.TextUtils
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteDatabase
import com.alvefen.memowidget.core.db.DbGroupData
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoGroupData
import com.alvefen.memowidget.core.db.DbWidgetData
import com.alvefen.memowidget.core.db.RoomMemoDatabase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import unnamed.AppLogger
import unnamed.DiagnosticLog
import unnamed.FirestoreManager
import unnamed.getNowTime

/**
 * Each instance builds its own database handle and launches its own startup migration, so
 * getInstance in the companion is the shared route to one.
 */
class RoomDataManager(val context: Context) {
    @Volatile
    private var startupCriticalMigrationException: Throwable? = null

    /**
     * Holds the first failure from either backfill step. A later backfill failure is only logged
     * and recorded, never stored here.
     */
    @Volatile
    private var startupBackfillMigrationException: Throwable? = null

    /**
     * A database file at version 1 is opened by running all five migrations in order, 1→2 through
     * 5→6; a file already at version 4 runs only 4→5 and 5→6.
     */
    private val databaseBuilder =
        Room.databaseBuilder(context, RoomMemoDatabase::class.java, "room_memo_database.db")
            .addMigrations(
                MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6
            )

    /**
     * Built on first access, which may come from the init coroutine or from a WithoutStartupWait
     * reader, whichever runs first. Kotlin's default lazy is synchronized, so concurrent first
     * accesses still build a single instance.
     */
    val roomMemoDatabase: RoomMemoDatabase by lazy { databaseBuilder.build() }

    /**
     * Completed once the critical step has finished, whether it passed or failed. Waiters then
     * read the exception field to tell which.
     */
    private val startupCriticalMigrationReady = CompletableDeferred<Unit>()
    /**
     * Completed only at the very end of the init coroutine, after the backfill steps have run or
     * been skipped.
     */
    private val startupBackfillMigrationReady = CompletableDeferred<Unit>()

    init {
        // Launched on a fresh IO scope, so the constructor returns before any migration work runs.
        CoroutineScope(Dispatchers.IO).launch {
            val defaultGroupMigrationSucceeded = runCriticalStartupMigrationStep(
                name = "default_group",
                block = { LegacyMigrationHelper.migrateDefaultGroup(context, roomMemoDatabase) }
            )

            // Runs even when the critical step failed, so callers suspended in
            // awaitStartupMigrationComplete do not hang; they then throw the stored exception
            // instead.
            if (!startupCriticalMigrationReady.isCompleted) {
                startupCriticalMigrationReady.complete(Unit)
            }

            // Backfills run only on top of a successful critical step. If they are skipped, the
            // backfill gate is still released below, and awaitStartupBackfillComplete then throws
            // the critical exception.
            if (defaultGroupMigrationSucceeded) {
                // The two backfill steps run in sequence. A failure here returns false instead of
                // throwing, and the result is ignored, so the image path step still runs.
                runBackfillStartupMigrationStep(
                    name = "sync_id_backfill",
                    block = { migrateSyncId() }
                )
                runBackfillStartupMigrationStep(
                    name = "image_path_backfill",
                    block = { migrateImagePath() }
                )
            } else {
                AppLogger.warn("startup migration: skip backfill because critical step failed")
            }

            // Released last, so getSyncBoundaryData sees data only after both backfill attempts
            // have finished.
            if (!startupBackfillMigrationReady.isCompleted) {
                startupBackfillMigrationReady.complete(Unit)
            }
        }
    }

    /**
     * Gate for nearly all accessors: it suspends until the critical step finishes, rethrows its
     * failure if there was one, and then runs the non-suspending DAO block on the IO dispatcher.
     */
    private suspend fun <T> io(block: () -> T): T {
        awaitStartupMigrationComplete()
        return withContext(Dispatchers.IO) { block() }
    }

    /**
     * Waits for the later backfill gate and fails on either stored exception. In this class only
     * getSyncBoundaryData uses it.
     */
    private suspend fun <T> ioAfterStartupBackfill(block: () -> T): T {
        awaitStartupBackfillComplete()
        return withContext(Dispatchers.IO) { block() }
    }

    /**
     * Reads through here do not wait for the startup migration, so they can run while the default
     * group step is still in progress.
     */
    private suspend fun <T> ioWithoutStartupWait(block: () -> T): T {
        return withContext(Dispatchers.IO) { block() }
    }

    /**
     * Turns an Exception from a backfill step into a false return. The first such failure is
     * stored for awaitStartupBackfillComplete, and every failure is logged and recorded.
     */
    private suspend fun runBackfillStartupMigrationStep(
        name: String,
        block: suspend () -> Unit
    ): Boolean {
        return try {
            block()
            true
        } catch (e: Exception) {
            if (startupBackfillMigrationException == null) {
                startupBackfillMigrationException =
                    IllegalStateException("startup backfill failed at $name", e)
            }
            DiagnosticLog.recordException(e)
            AppLogger.error(e, "startup backfill failed: %s", name)
            false
        }
    }

    /**
     * Same contract as the backfill runner, but it feeds the critical field, which every io caller
     * checks.
     */
    private suspend fun runCriticalStartupMigrationStep(
        name: String,
        block: suspend () -> Unit
    ): Boolean {
        return try {
            block()
            true
        } catch (e: Exception) {
            if (startupCriticalMigrationException == null) {
                startupCriticalMigrationException =
                    IllegalStateException("critical startup migration failed at $name", e)
            }
            DiagnosticLog.recordException(e)
            AppLogger.error(e, "critical startup migration failed: %s", name)
            false
        }
    }

    /**
     * The critical failure is checked first, so when both stages failed the caller sees the
     * critical one.
     */
    suspend fun awaitStartupBackfillComplete() {
        startupBackfillMigrationReady.await()
        startupCriticalMigrationException?.let { throw it }
        startupBackfillMigrationException?.let { throw it }
    }

    /**
     * A second call after completion returns at once, since await on a completed deferred does not
     * suspend.
     */
    suspend fun awaitStartupMigrationComplete() {
        startupCriticalMigrationReady.await()
        startupCriticalMigrationException?.let { throw it }
    }

    /**
     * Mutates the passed object in place and leaves it for the caller to persist. A memo with no
     * notificationData is left as is. Enum constants are singletons, so the identity check matches
     * value equality.
     */
    private fun clearNotificationRegistrationIfDeleted(data: DbMemoData) {
        if (data.deleteType !== DbMemoData.DeleteType.NOT_DELETED) {
            data.notificationData?.isShowNotification = false
        }
    }

    /**
     * Soft delete: the row stays and only its deleteType changes. updatedTime is stamped with the
     * current time and the notification flag is cleared. An id with no row is silently ignored.
     */
    private suspend fun deleteByDeleteType(id: Int, type: DbMemoData.DeleteType) {
        io {
            roomMemoDatabase.memoDao().getMemoItem(id)?.let {
                it.updatedTime = getNowTime(context)
                it.deleteType = type
                clearNotificationRegistrationIfDeleted(it)
                roomMemoDatabase.memoDao().update(it)
            }
        }
    }

    /**
     * Hard delete: the row itself is removed, unlike the deleteByDeleteType paths.
     */
    private suspend fun deleteMemo(id: Int) {
        io {
            roomMemoDatabase.memoDao().getMemoItemOrNull(id)?.let { item ->
                roomMemoDatabase.memoDao().delete(item)
            }
        }
    }

    /**
     * 완전 > 메모 삭제
     */
    suspend fun deleteMemoToCompletely(id: Int) {
        // Removes the row, whereas deleteMemoToPermanent below only marks it DELETE_TO_PERMANENT.
        deleteMemo(id)
    }

    /**
     * 완전 > 모두 삭제
     */
    suspend fun deleteAllMemoToPermanent() {
        // Each deleted memo is marked in its own io call, with its own read and update and no
        // shared transaction, so a failure partway leaves the earlier memos already marked.
        val deleteMemoList = getDeletedMemoWidgetList().orEmpty()
        deleteMemoList.forEach { deleteByDeleteType(it.id, DbMemoData.DeleteType.DELETE_TO_PERMANENT) }
    }

    /**
     * 완전 > 1개 삭제
     */
    suspend fun deleteMemoToPermanent(id: Int) {
        // Keeps the row and only changes its delete type.
        deleteByDeleteType(id, DbMemoData.DeleteType.DELETE_TO_PERMANENT)
    }


    /**
     * 메모 휴지통 ( 1개 )
     */
    suspend fun deleteMemoToTrash(id: Int) {
        // Marks the memo as in the trash; restoreMemo reverses this.
        deleteByDeleteType(id, DbMemoData.DeleteType.DELETE_TO_TRASH)
    }

    /**
     * 메모 휴지통 ( 여러개 )
     */
    suspend fun deleteMemoToTrash(ids: IntArray) {
        // Ids are handled one at a time in array order, and an id with no row is skipped.
        ids.forEach { deleteByDeleteType(it, DbMemoData.DeleteType.DELETE_TO_TRASH) }
    }

    /**
     * 새로운 메모 idx 가져와서 추가
     */
    suspend fun getNewMemoId() = io { roomMemoDatabase.memoDao().getMaxIdx() + 1 }

    /**
     * 모든 메모 조회
     */
    suspend fun getMemoList() = io { roomMemoDatabase.memoDao().getMemoList() }

    /**
     * 모든 메모 조회
     */
    suspend fun getAllMemoList() = io { roomMemoDatabase.memoDao().getAllMemoList() }

    /**
     * Waits for the critical startup step like every io accessor.
     */
    suspend fun getConflictMemoCount() = io { roomMemoDatabase.memoDao().getConflictMemoCount() }

    suspend fun getConflictedMemoWidgetList() = io { roomMemoDatabase.memoDao().getConflictedMemoWidgetList() }

    /**
     * Each read of this property builds a new cold Flow. The startup gate is awaited when
     * collection starts, not when the property is read, and a stored critical failure is thrown
     * into the collector.
     */
    val conflictedMemoWidgetListFlow: Flow<List<DbMemoGroupData>>
        get() = flow {
            awaitStartupMigrationComplete()
            emitAll(roomMemoDatabase.memoDao().conflictedMemoWidgetListFlow())
        }

    /**
     * Goes straight to Room's transaction instead of io, so only the critical gate is awaited and
     * it is awaited outside the transaction.
     */
    suspend fun deleteAllMemoDataForAccountWithdrawal(): List<DbMemoData> {
        awaitStartupMigrationComplete()
        return roomMemoDatabase.withTransaction {
            // A failed read is recorded and replaced by an empty list, so the wipe below still
            // proceeds and the caller just gets no memos back.
            val memoList = try {
                roomMemoDatabase.memoDao().getAllMemoList().orEmpty()
            } catch (e: Exception) {
                DiagnosticLog.recordException(e)
                emptyList()
            }
            // All three tables are cleared and LegacyMigrationHelper.migrateDefaultGroup runs in
            // the same transaction, so an exception from any of them rolls back the whole wipe.
            roomMemoDatabase.memoDao().deleteAll()
            roomMemoDatabase.widgetDao().deleteAll()
            roomMemoDatabase.groupDao().deleteAll()
            LegacyMigrationHelper.migrateDefaultGroup(context, roomMemoDatabase)
            // The memos read before the wipe are returned, giving the caller the rows that were
            // removed.
            memoList
        }
    }

    suspend fun getMemoListNotConflicted() = io { roomMemoDatabase.memoDao().getMemoListNotConflicted() }

    suspend fun getMemoGroupListShowFirstScreen() =
        io { roomMemoDatabase.memoDao().getMemoGroupListShowFirstScreen() }

    /**
     * Same query as getMemoGroupListShowFirstScreen but without the startup gate.
     */
    suspend fun getMemoGroupListShowFirstScreenWithoutStartupWait() = ioWithoutStartupWait {
        roomMemoDatabase.memoDao().getMemoGroupListShowFirstScreen()
    }

    suspend fun getMemoWidgetList() = io { roomMemoDatabase.memoDao().getMemoWidgetList() }

    /**
     * 1개 메모 조회
     */
    suspend fun getMemoData(id: Int) = io { roomMemoDatabase.memoDao().getMemoItem(id) }

    /**
     * Looks up the row with getMemoItemOrNull rather than getMemoItem.
     */
    suspend fun getMemoDataOrNull(id: Int) = io { roomMemoDatabase.memoDao().getMemoItemOrNull(id) }

    /**
     * 1개 위젯 조회
     */
    suspend fun getWidgetData(id: Int) = io { roomMemoDatabase.widgetDao().getWidgetItem(id) }

    /**
     * 그룹 1개 조회
     */
    suspend fun getGroupItem(id: Int) = io { roomMemoDatabase.groupDao().getGroupItem(id) }

    /**
     * 그룹 1개 조회
     */
    suspend fun getGroupByColorId(groupColorId: String) =
        io { roomMemoDatabase.groupDao().getGroupItemByColorId(groupColorId) }

    /**
     * 모든 그룹 조회
     */
    suspend fun getAllGroupList() = io { roomMemoDatabase.groupDao().getAllGroupList() }

    /**
     * Waits only for the critical step, unlike getSyncBoundaryData, which also waits for the
     * backfills.
     */
    suspend fun getNotSyncedMemoList() = io { roomMemoDatabase.memoDao().getMemoListNotSynced() }

    /**
     * The four lookups are separate queries with no shared transaction around them; each may yield
     * null, since every field of SyncBoundaryData is nullable.
     */
    suspend fun getSyncBoundaryData() = ioAfterStartupBackfill {
        SyncBoundaryData(
            latestSyncMemoData = roomMemoDatabase.memoDao().getLastestSyncMemoData(),
            oldestNotSyncedMemoData = roomMemoDatabase.memoDao().getOldestNotSyncedMemoData(),
            latestSyncGroupData = roomMemoDatabase.groupDao().getLastestSyncGroupData(),
            oldestNotSyncedGroupData = roomMemoDatabase.groupDao().getOldestNotSyncedGroupData()
        )
    }

    /**
     * 1개 메모 & 1개 그룹 모든 데이터
     */
    suspend fun getMemoGroupData(id: Int) = io { roomMemoDatabase.memoDao().getMemoWithGroup(id) }

    /**
     * 1개 메모 & 1개 그룹 모든 데이터
     */
    suspend fun getMemoGroupDataWithoutStartupWait(id: Int) = ioWithoutStartupWait {
        // Skips the startup gate, so the group attached to the memo may be read before the default
        // group step has run.
        roomMemoDatabase.memoDao().getMemoWithGroup(id)
    }

    /**
     * 모든 메모 & 그룹 모든 데이터
     */
    suspend fun getMemoGroupList() = io { roomMemoDatabase.memoDao().getMemoGroupList() }

    /**
     * 모든 메모 & 그룹 모든 데이터
     */
    suspend fun getMemoGroupListWithoutStartupWait() = ioWithoutStartupWait {
        roomMemoDatabase.memoDao().getMemoGroupList()
    }

    /**
     * 모든 메모 & 그룹 모든 데이터
     */
    fun getMemoGroupListByGroupColorIdFlow(groupColorId: String?): Flow<List<DbMemoGroupData>?> =
        flow {
            // Each call builds a new Flow that waits for the critical gate only when it is
            // collected.
            awaitStartupMigrationComplete()
            emitAll(roomMemoDatabase.memoDao().getMemoGroupListByGroupColorIdFlow(groupColorId))
        }

    /**
     * Like the other Flow properties, each access builds a new Flow and the gate is awaited on
     * collection.
     */
    val memoGroupListFlow: Flow<List<DbMemoGroupData>?>
        get() = flow {
            awaitStartupMigrationComplete()
            emitAll(roomMemoDatabase.memoDao().memoGroupListFlow())
        }

    /**
     * 모든 메모 & 그룹 모든 데이터
     */
    suspend fun getMemoGroupListByGroupColorId(groupColorId: String?) =
        io { roomMemoDatabase.memoDao().getMemoGroupListByGroupColorId(groupColorId) }

    /**
     * Filters by numeric group id, while getMemoGroupListByGroupColorId filters by color id
     * string.
     */
    suspend fun getMemoGroupListByGroupId(groupId: Int) =
        io { roomMemoDatabase.memoDao().getMemoGroupListByGroupId(groupId) }

    /**
     * 메모를 현재 사용중인 그룹조회
     */
    suspend fun getCurrentUsingGroupColors() = io { roomMemoDatabase.groupDao().getCurrentUsingGroupColors() }

    /**
     * 최근 사용중인 그룹조회
     */
    suspend fun getRecentGroupColors() = io { roomMemoDatabase.groupDao().getRecentGroupColors() }

    /**
     * 삭제된 메모 조회
     */
    suspend fun getDeletedMemoCount(): Int = io { roomMemoDatabase.memoDao().getDeletedMemoCount() }

    /**
     * 삭제된 메모 조회
     */
    suspend fun getDeletedMemoWidgetList() = io { roomMemoDatabase.memoDao().getDeletedMemoWidgetList() }

    /**
     * Emits whatever the DAO Flow emits once the gate has passed; the element list is nullable.
     */
    val deletedMemoWidgetListFlow: Flow<List<DbMemoGroupData>?>
        get() = flow {
            awaitStartupMigrationComplete()
            emitAll(roomMemoDatabase.memoDao().deletedMemoWidgetListFlow())
        }

    /**
     * 메모 업데이트
     */
    suspend fun updateMemo(data: DbMemoData) = io {
        // Missing times are filled first, then the notification flag is cleared for deleted memos.
        // An updatedTime the caller has already set is kept and not refreshed.
        fillMissingMemoTimes(data)
        clearNotificationRegistrationIfDeleted(data)
        AppLogger.debug("::::updateMemo${data.createdTime}")
        roomMemoDatabase.memoDao().update(data)
    }

    /**
     * 메모 업데이트
     */
    suspend fun updateMemoList(list: List<DbMemoData>) {
        // All memos are prepared in memory first, then written with a single updateList call.
        io {
            list.forEach { data ->
                fillMissingMemoTimes(data)
            }
            list.forEach { data ->
                clearNotificationRegistrationIfDeleted(data)
            }
            roomMemoDatabase.memoDao().updateList(list)
        }
    }

    /**
     * 메모 추가
     */
    suspend fun insertMemo(data: DbMemoData) {
        // TextUtils.isEmpty is true for both null and zero length, so either case gets a freshly
        // generated syncId; an existing syncId is kept.
        io {
            if (TextUtils.isEmpty(data.syncId)) {
                data.syncId = FirestoreManager.generateSyncId()
            }
            fillMissingMemoTimes(data)
            clearNotificationRegistrationIfDeleted(data)
            AppLogger.debug("::::insertMemo updatedTime ${data.updatedTime}")

            roomMemoDatabase.memoDao().insert(data)
        }
    }

    /**
     * 메모 복구
     */
    suspend fun restoreMemo(id: Int) {
        // Sets deleteType back to NOT_DELETED but leaves the notification flag that deletion
        // cleared as it is.
        io {
            roomMemoDatabase.memoDao().getMemoItem(id)?.let {
                it.updatedTime = getNowTime(context)
                it.deleteType = DbMemoData.DeleteType.NOT_DELETED
                roomMemoDatabase.memoDao().update(it)
            }
        }
    }

    /**
     * Unlike restoreMemo, this also replaces syncId with a newly generated one.
     */
    suspend fun restoreConflictMemo(id: Int) {
        io {
            roomMemoDatabase.memoDao().getMemoItem(id)?.let {
                it.syncId = FirestoreManager.generateSyncId()
                it.updatedTime = getNowTime(context)
                it.deleteType = DbMemoData.DeleteType.NOT_DELETED
                roomMemoDatabase.memoDao().update(it)
            }
        }
    }

    /**
     * 위젯 업데이트
     */
    suspend fun updateWidget(data: DbWidgetData) {
        // Writes the object exactly as given; no timestamps are touched.
        io {
            roomMemoDatabase.widgetDao().update(data)
        }
    }

    /**
     * 위젯 추가
     */
    suspend fun insertWidget(data: DbWidgetData) {
        // createdTime is always overwritten with the current time, even if the caller set one.
        io {
            data.createdTime = getNowTime(context)

            roomMemoDatabase.widgetDao().insert(data)
        }
    }

    /**
     * 그룹 추가
     */
    suspend fun insertGroup(data: DbGroupData) = io {
        // createdTime and updatedTime get the same value, and groupSyncId is copied from
        // groupColorId, so each new group's sync id equals its color id.
        data.createdTime = getNowTime(context)
        data.updatedTime = data.createdTime
        data.groupSyncId = data.groupColorId

        roomMemoDatabase.groupDao().insert(data)
    }

    /**
     * 그룹 업데이트
     */
    suspend fun updateGroup(data: DbGroupData) {
        // Unlike insertGroup, nothing is stamped here; updatedTime stays whatever the caller set.
        io {
            roomMemoDatabase.groupDao().update(data)
        }
    }

    /**
     * 그룹 업데이트
     */
    suspend fun updateGroupList(list: List<DbGroupData>) {
        // The whole list goes through one updateList call.
        io {
            roomMemoDatabase.groupDao().updateList(list)
        }
    }

    /**
     * 그룹 조회
     */
    suspend fun getNotSyncedGroupList() = io { roomMemoDatabase.groupDao().getGroupListNotSynced() }

    /**
     * 메모로 위젯 조회
     */
    suspend fun getWidgetListByMemoId(memoId: Int) =
        io { roomMemoDatabase.widgetDao().getWidgetListByMemoId(memoId).orEmpty() }

    /**
     * 메모로 위젯, 그룹 조회
     */
    suspend fun getMemoWidgetList(memoId: Int) =
        io { roomMemoDatabase.memoDao().getMemoWithWidgetList(memoId) }


    /**
     * 1개 메모, 1개 위젯 조회
     */
    suspend fun getMemoWidgetData(memoId: Int) =
        io { roomMemoDatabase.memoDao().getMemoWithWidget(memoId) }

    /**
     * 위젯으로 그룹, 메모 조회
     */
    suspend fun getMemoWidgetDataWidgetId(widgetId: Int) =
        io { roomMemoDatabase.memoDao().getMemoWithWidgetId(widgetId) }

    /**
     * Lets a widget be resolved to its memo before the startup migration has finished.
     */
    suspend fun getMemoWidgetDataWidgetIdWithoutStartupWait(widgetId: Int) =
        ioWithoutStartupWait { roomMemoDatabase.memoDao().getMemoWithWidgetId(widgetId) }

    /**
     * Removes the widget rows attached to the memo directly, with no soft-delete marking.
     */
    suspend fun deleteWidgetByMemoId(memoId: Int) = io {
        roomMemoDatabase.widgetDao().deleteWidgetByMemoId(memoId)
    }

    /**
     * Existing times are never overwritten. With createdTime null and updatedTime T, both end up
     * T. With createdTime C and updatedTime null, both end up C. When both are null, both get the
     * current time.
     */
    private fun fillMissingMemoTimes(data: DbMemoData) {
        if (data.createdTime == null || data.updatedTime == null) {
            val baseTime = data.createdTime ?: data.updatedTime ?: getNowTime(context)
            if (data.createdTime == null) {
                data.createdTime = baseTime
            }
            if (data.updatedTime == null) {
                data.updatedTime = baseTime
            }
        }
    }

    /**
     * All eight queries start before the first await, so they run concurrently. supervisorScope
     * keeps one failing child from cancelling the rest, and each child already turns its own
     * Exception into "error".
     */
    suspend fun getSupportDatabaseDiagnostic(): SupportDatabaseDiagnostic = supervisorScope {
        // The count queries call the DAO directly and skip the startup gate, so they can report
        // numbers during migration.
        val dao = roomMemoDatabase.memoDao()
        val totalMemoCount = async {
            getSupportDiagnosticValue("totalMemoCount") { dao.getAllMemoList()?.size ?: 0 }
        }
        val visibleMemoCount = async {
            getSupportDiagnosticValue("visibleMemoCount") { dao.getMemoList()?.size ?: 0 }
        }
        val trashMemoCount = async {
            getSupportDiagnosticValue("trashMemoCount") { dao.getDeletedMemoCount() }
        }
        val conflictMemoCount = async {
            getSupportDiagnosticValue("conflictMemoCount") { dao.getConflictMemoCount() }
        }
        val groupCount = async {
            getSupportDiagnosticValue("groupCount") { roomMemoDatabase.groupDao().getAllGroupList()?.size ?: 0 }
        }
        val widgetCount = async {
            getSupportDiagnosticValue("widgetCount") { roomMemoDatabase.widgetDao().getAllWidgetCount() }
        }
        val maxTotalMemoLength = async {
            getSupportDiagnosticValue("maxTotalMemoLength") { dao.getMaxTotalMemoLength() }
        }
        val mainMemoListStatus = async {
            // Goes through getMemoGroupList and so through io. A migration that is still running
            // can make this "timeout" after 3 seconds, and a stored critical failure makes it
            // "error".
            getSupportDiagnosticStatus("mainMemoListStatus", 3_000L) { getMemoGroupList() }
        }
        SupportDatabaseDiagnostic(
            mainMemoListStatus = mainMemoListStatus.await(),
            totalMemoCount = totalMemoCount.await(),
            visibleMemoCount = visibleMemoCount.await(),
            trashMemoCount = trashMemoCount.await(),
            conflictMemoCount = conflictMemoCount.await(),
            groupCount = groupCount.await(),
            widgetCount = widgetCount.await(),
            maxTotalMemoLength = maxTotalMemoLength.await()
        )
    }

    /**
     * Only reports whether block finished in time, discarding its result. withTimeoutOrNull yields
     * true on completion or null on timeout, giving "ok" or "timeout"; other Exceptions give
     * "error".
     */
    internal suspend fun getSupportDiagnosticStatus(
        fieldName: String,
        timeoutMillis: Long,
        block: suspend () -> Any?
    ): String {
        return try {
            val isCompleted = withTimeoutOrNull(timeoutMillis) {
                block()
                true
            }
            if (isCompleted ?: false) {
                "ok"
            } else {
                recordSupportDiagnosticFieldTimeout(fieldName)
                "timeout"
            }
        } catch (e: CancellationException) {
            // On the JVM the coroutine cancellation type is this same class, so cancellation of
            // the caller is passed through instead of reported as "error".
            throw e
        } catch (e: Exception) {
            recordSupportDiagnosticFieldException(fieldName = fieldName, throwable = e)
            "error"
        }
    }

    /**
     * Returns the count as text, so 42 becomes "42", or else "timeout" or "error". The block runs
     * on the IO dispatcher under a fixed 3 second limit.
     */
    internal suspend fun getSupportDiagnosticValue(
        fieldName: String,
        block: () -> Int
    ): String {
        return try {
            withTimeoutOrNull(3_000L) {
                withContext(Dispatchers.IO) { block().toString() }
            } ?: run {
                recordSupportDiagnosticFieldTimeout(fieldName)
                "timeout"
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            recordSupportDiagnosticFieldException(fieldName = fieldName, throwable = e)
            "error"
        }
    }

    private fun recordSupportDiagnosticFieldTimeout(fieldName: String) {
        DiagnosticLog.log("support diagnostic $fieldName timeout")
    }

    /**
     * The log line carries only the exception's simple class name, while the full throwable goes
     * to recordException.
     */
    private fun recordSupportDiagnosticFieldException(fieldName: String, throwable: Exception) {
        val errorClass = throwable.javaClass.simpleName
        DiagnosticLog.log(
            "support diagnostic $fieldName error: $errorClass"
        )
        DiagnosticLog.recordException(throwable)
    }

    /**
     * Every field is text: the count fields hold a number, "timeout" or "error", and
     * mainMemoListStatus holds "ok", "timeout" or "error".
     */
    data class SupportDatabaseDiagnostic(
        val mainMemoListStatus: String,
        val totalMemoCount: String,
        val visibleMemoCount: String,
        val trashMemoCount: String,
        val conflictMemoCount: String,
        val groupCount: String,
        val widgetCount: String,
        val maxTotalMemoLength: String
    ) {
        /**
         * A count of "0" or a status of "ok" does not count as an error; only the two failure
         * strings do.
         */
        val hasError: Boolean
            get() = listOf(
                mainMemoListStatus,
                totalMemoCount,
                visibleMemoCount,
                trashMemoCount,
                conflictMemoCount,
                groupCount,
                widgetCount,
                maxTotalMemoLength
            ).any { it == "error" || it == "timeout" }
    }

    /**
     * Carries the results of the four lookups made in getSyncBoundaryData.
     */
    data class SyncBoundaryData(
        val latestSyncMemoData: DbMemoData?,
        val oldestNotSyncedMemoData: DbMemoData?,
        val latestSyncGroupData: DbGroupData?,
        val oldestNotSyncedGroupData: DbGroupData?
    )

    companion object {
        /**
         * SQLite requires a non-null default when adding a NOT NULL column, so existing memos get
         * groups_id -1 and is_pin_memo 0. The two TEXT columns start as NULL.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE memo_data ADD COLUMN groups_id INTEGER DEFAULT -1 NOT NULL")
                database.execSQL("ALTER TABLE memo_data ADD COLUMN is_pin_memo INTEGER DEFAULT 0 NOT NULL")
                database.execSQL("ALTER TABLE memo_data ADD COLUMN pinned_time TEXT")
                database.execSQL("ALTER TABLE memo_data ADD COLUMN image_path TEXT")

                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS group_data (" +
                            "`group_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`group_name` TEXT, " +
                            "`group_color_id` TEXT, " +
                            "`group_updated_time` TEXT, " +
                            "`group_created_time` TEXT" +
                            ")"
                )
            }
        }

        /**
         * Existing rows get sort_order 0 and is_show_firstscreen 1.
         */
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE memo_data ADD COLUMN sort_order INTEGER DEFAULT 0 NOT NULL")
                database.execSQL("ALTER TABLE memo_data ADD COLUMN is_show_firstscreen INTEGER DEFAULT 1 NOT NULL")
            }
        }

        /**
         * Existing widgets get a NULL background_image_path and use_background_image 0.
         */
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE widget_data ADD COLUMN background_image_path TEXT")
                database.execSQL("ALTER TABLE widget_data ADD COLUMN use_background_image INTEGER DEFAULT 0 NOT NULL")
            }
        }

        /**
         * Existing memos get is_show_completed_todo 1.
         */
        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE memo_data ADD COLUMN is_show_completed_todo INTEGER DEFAULT 1 NOT NULL")
            }
        }

        /**
         * All six new columns are nullable with no default, so rows that already exist start with
         * NULL in each.
         */
        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE memo_data ADD COLUMN files_json TEXT")
                database.execSQL("ALTER TABLE memo_data ADD COLUMN sync_id TEXT")
                database.execSQL("ALTER TABLE memo_data ADD COLUMN sync_time TEXT")
                database.execSQL("ALTER TABLE memo_data ADD COLUMN cover_path TEXT")
                database.execSQL("ALTER TABLE group_data ADD COLUMN group_sync_id TEXT")
                database.execSQL("ALTER TABLE group_data ADD COLUMN group_sync_time TEXT")
            }
        }

        /**
         * Delegates to RoomDataManagerEntryPoint.get; the constructor can still be called
         * directly, and each direct call builds another database handle and starts another
         * migration run.
         */
        fun getInstance(context: Context): RoomDataManager = RoomDataManagerEntryPoint.get(context)
    }
}
