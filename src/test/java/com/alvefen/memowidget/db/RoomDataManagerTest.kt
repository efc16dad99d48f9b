/*
 * Exercises RoomDataManager as the app builds it, startup migration included, over its own
 * database file. The tests cover the defaults filled in on insert, trash and restore, permanent
 * and complete deletion, conflict restore, how startup files ungrouped memos into the default
 * group, and the 4-to-5 migration run by hand. manager() records every instance it makes, so
 * close() can shut them all, including a second one a test opens over the same file.
 */
package com.alvefen.memowidget.db

import android.app.Application
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.alvefen.memowidget.core.db.DbMemoData
import com.alvefen.memowidget.core.db.DbMemoData.DeleteType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import java.time.OffsetDateTime

@RunWith(RobolectricTestRunner::class)
// The data layer alone, on a plain Application: the app's own start would write its first data.
@Config(application = Application::class)
class RoomDataManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every manager a test creates, so each database is closed after the test.
     */
    private val opened = mutableListOf<RoomDataManager>()

    // As the app makes it, startup migration included; waits until both startup gates are open.
    private fun manager() = RoomDataManager(context).also {
        opened += it
        runBlocking { it.awaitStartupBackfillComplete() }
    }

    @After
    fun close() = opened.forEach { it.roomMemoDatabase.close() }

    private fun memo(id: Int, content: String) = DbMemoData().apply {
        this.id = id
        memoContent = content
        memoType = DbMemoData.TYPE_MEMO
        deleteType = DeleteType.NOT_DELETED
    }

    @Test
    fun insertedMemoGetsSyncIdAndBothTimes() = runBlocking {
        val rdm = manager()
        rdm.insertMemo(memo(1, "a"))
        // Memo 2 brings its own syncId and updatedTime; both are kept, and createdTime copies the
        // given updatedTime.
        rdm.insertMemo(memo(2, "b").apply { syncId = "kept"; updatedTime = OffsetDateTime.parse("2024-01-02T03:04:05Z") })

        val first = rdm.getMemoData(1)
        // A generated syncId has 20 characters, and a fresh insert gets the same created and
        // updated time.
        assertEquals(20, first.syncId!!.length)
        assertNotNull(first.createdTime)
        assertEquals(first.createdTime, first.updatedTime)
        val second = rdm.getMemoData(2)
        assertEquals("kept", second.syncId)
        assertEquals(second.updatedTime, second.createdTime)
        // After ids 1 and 2, the next free id is 3.
        assertEquals(3, rdm.getNewMemoId())
    }

    @Test
    fun memoMovedToTrashLeavesTheListDropsItsNotificationAndIsRestored() = runBlocking {
        val rdm = manager()
        rdm.insertMemo(memo(1, "keep"))
        // This memo is shown as a notification before it goes to the trash.
        rdm.insertMemo(memo(2, "pinned in the shade").apply { notificationData.isShowNotification = true; syncId = "s2" })

        rdm.deleteMemoToTrash(2)
        assertEquals(listOf(1), rdm.getMemoList().map { it.id })
        assertEquals(listOf(2), rdm.getDeletedMemoWidgetList().map { it.dbMemoData.id })
        assertEquals(1, rdm.getDeletedMemoCount())
        // Moving a memo to the trash clears its notification flag, and restoring it does not turn
        // the flag back on.
        assertFalse(rdm.getMemoData(2).notificationData.isShowNotification)

        rdm.restoreMemo(2)
        val restored = rdm.getMemoData(2)
        assertEquals(DeleteType.NOT_DELETED, restored.deleteType)
        assertEquals("s2", restored.syncId)
        assertFalse(restored.notificationData.isShowNotification)
        assertEquals(setOf(1, 2), rdm.getMemoList().map { it.id }.toSet())
        assertEquals(0, rdm.getDeletedMemoCount())
    }

    @Test
    fun emptyingTheTrashMarksRowsPermanentAndCompleteDeleteRemovesTheRow() = runBlocking {
        val rdm = manager()
        (1..3).forEach { rdm.insertMemo(memo(it, "m$it")) }
        // The IntArray overload moves several memos to the trash in one call.
        rdm.deleteMemoToTrash(intArrayOf(2, 3))

        // Emptying the trash marks rows DELETE_TO_PERMANENT but keeps them, as row 3 shows below.
        rdm.deleteAllMemoToPermanent()
        assertTrue(rdm.getDeletedMemoWidgetList().isEmpty())
        assertEquals(listOf(1), rdm.getMemoList().map { it.id })
        assertEquals(DeleteType.DELETE_TO_PERMANENT, rdm.getMemoDataOrNull(3)!!.deleteType)

        rdm.deleteMemoToCompletely(3)
        assertNull(rdm.getMemoDataOrNull(3))
        // Rows 1 and 2 remain, and row 2 is still marked permanent, so getAllMemoList counts rows
        // whatever their deleteType.
        assertEquals(2, rdm.getAllMemoList().size)
    }

    @Test
    fun conflictMemoRestoredWithANewSyncId() = runBlocking {
        val rdm = manager()
        // The memo is inserted directly in the conflict state, as a sync would leave it.
        rdm.insertMemo(memo(1, "theirs").apply { syncId = "old"; deleteType = DeleteType.DELETE_TO_CONFLICT })
        assertEquals(1, rdm.getConflictMemoCount())

        rdm.restoreConflictMemo(1)
        val memo = rdm.getMemoData(1)
        assertEquals(DeleteType.NOT_DELETED, memo.deleteType)
        // Restoring a conflict memo replaces its syncId, so the restored copy no longer matches
        // "old".
        assertNotEquals("old", memo.syncId)
        assertEquals(0, rdm.getConflictMemoCount())
    }

    @Test
    fun startupPutsUngroupedMemosIntoTheOneDefaultGroup() = runBlocking {
        val first = manager()
        val defaultGroup = first.getGroupByColorId("default")
        assertEquals("default", defaultGroup.groupSyncId)
        first.insertMemo(memo(1, "no group yet"))
        // An insert leaves the memo at group -1; only the next startup files it into the default
        // group.
        assertEquals(-1L, first.getMemoData(1).groupId)
        // Closed first, so the second manager opens the same file and runs its startup over it.
        first.roomMemoDatabase.close()

        val next = manager()
        assertEquals(defaultGroup.groupId, next.getMemoData(1).groupId)
        // The second startup reuses the default group and does not add another one.
        assertEquals(1, next.getAllGroupList().count { it.groupColorId == "default" })
    }

    @Test
    fun migration4To5AddsShowCompletedTodoOnForExistingMemos() {
        // Builds a bare version 4 file outside Room: just memo_data with two columns and one row,
        // to run the migration on.
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name("v4.db").callback(object : SupportSQLiteOpenHelper.Callback(4) {
                override fun onCreate(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE memo_data (id INTEGER PRIMARY KEY NOT NULL, memo_content TEXT)")
                    db.execSQL("INSERT INTO memo_data (id, memo_content) VALUES (1, 'old memo')")
                }
                // Left empty, since the file is new and starts at version 4, so no upgrade is ever
                // asked for.
                override fun onUpgrade(db: androidx.sqlite.db.SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build()
        )
        val db = helper.writableDatabase
        // Calls the migration directly, with no Room schema check after it.
        RoomDataManager.MIGRATION_4_5.migrate(db)
        db.query("SELECT is_show_completed_todo FROM memo_data WHERE id = 1").use {
            assertTrue(it.moveToFirst())
            // The migrated row gets 1 in the new column.
            assertEquals(1, it.getInt(0))
        }
        helper.close()
    }
}
