/*
 * Checks the Room DAOs of RoomMemoDatabase directly against a real database file under
 * Robolectric: memo rows joined with widget and group rows, the trash state held in deleteType,
 * and group counts. open() builds the database before each test and close() shuts it after. memo()
 * builds the rows the tests insert through one DAO and then read back through the joined queries
 * of another.
 */
package com.alvefen.memowidget.core.db

import android.app.Application
import androidx.room.Room
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import java.time.OffsetDateTime

@RunWith(RobolectricTestRunner::class)
// The data layer alone, on a plain Application: the app's own start would write its first data.
@Config(application = Application::class)
class RoomMemoDatabaseTest {
    private lateinit var db: RoomMemoDatabase

    @Before
    fun open() {
        // As the app opens it, on a file of its own name; queries run on the test thread.
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), RoomMemoDatabase::class.java, "room_memo_database.db")
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = db.close()

    /**
     * Leaves groupId at 0 unless a group is given; in groupListsAndCounts memo 4 is the only memo
     * left at 0, and it is the one the default-colour query returns.
     */
    private fun memo(id: Int, content: String, groupId: Long = 0) = DbMemoData().apply {
        this.id = id
        memoContent = content
        memoType = "memo"
        deleteType = DbMemoData.DeleteType.NOT_DELETED
        this.groupId = groupId
        // Offsets each update time by the id in seconds, so memos get distinct, id-ordered times;
        // memo 2 is one second after memo 1.
        updatedTime = OffsetDateTime.now().plusSeconds(id.toLong())
    }

    @Test
    fun memoSavedAndReadBackWithItsWidgetRow() {
        // Title, pin flag and sort order are set here so the asserts below can show these columns
        // survive the round trip.
        db.memoDao().insert(memo(1, "buy milk").apply { memoTitle = "shop"; isPinned = true; sortOrder = 4 })
        db.widgetDao().insert(DbWidgetData().apply { widgetId = 10; memoId = 1; widgetSize = "4x2" })

        // Finds the memo through the widget row whose widgetId is 10; the result carries both the
        // memo row and the widget row.
        val byWidget = db.memoDao().getMemoWithWidgetId(10)
        assertEquals("buy milk", byWidget.dbMemoData.memoContent)
        assertEquals("shop", byWidget.dbMemoData.memoTitle)
        assertTrue(byWidget.dbMemoData.isPinned)
        assertEquals(4, byWidget.dbMemoData.sortOrder)
        assertEquals("4x2", byWidget.dbWidgetData.widgetSize)
        assertEquals(10, db.memoDao().getMemoWithWidget(1, 10).widgetId)
        // Null when the memo and widget ids do not form a linked pair; widget 11 was never
        // inserted.
        assertNull(db.memoDao().getMemoWithWidget(1, 11))
        assertEquals(listOf(10), db.widgetDao().getWidgetListByMemoId(1).map { it.widgetId })

        // Removes widget 10 by the memoId it was linked with, not by its own id.
        db.widgetDao().deleteWidgetByMemoId(1)
        assertNull(db.widgetDao().getWidgetItem(10))
    }

    @Test
    fun memoMovedToTrashListedThereAndRestored() {
        val dao = db.memoDao()
        dao.insert(memo(1, "keep"))
        dao.insert(memo(2, "throw away"))

        val trashed = dao.getMemoItem(2).apply { deleteType = DbMemoData.DeleteType.DELETE_TO_TRASH }
        // update returns the number of rows changed; 1 means the row was matched by its primary
        // key.
        assertEquals(1, dao.update(trashed))
        // The normal list leaves out the trashed memo 2, and only memo 2 appears in the deleted
        // list; each count sees one row.
        assertEquals(listOf(1), dao.getMemoGroupList().map { it.dbMemoData.id })
        assertEquals(listOf(2), dao.getDeletedMemoWidgetList().map { it.dbMemoData.id })
        assertEquals(1, dao.getDeletedMemoCount())
        assertEquals(1, dao.getNormalMemoCount())

        // Restoring is the same update with deleteType set back to NOT_DELETED.
        dao.update(trashed.apply { deleteType = DbMemoData.DeleteType.NOT_DELETED })
        assertEquals(setOf(1, 2), dao.getMemoGroupList().map { it.dbMemoData.id }.toSet())
        assertEquals(0, dao.getDeletedMemoCount())

        // delete removes the row itself, so the total count drops from 2 to 1.
        assertEquals(1, dao.delete(trashed))
        assertNull(dao.getMemoItemOrNull(2))
        assertEquals(1, dao.getAllMemoCount())
    }

    @Test
    fun groupListsAndCounts() {
        val groupDao = db.groupDao()
        // insert returns the new row id as a Long; it is narrowed to Int for the group queries and
        // widened again for groupId.
        val work = groupDao.insert(DbGroupData("work", "color_blue")).toInt()
        val home = groupDao.insert(DbGroupData("home", "color_red")).toInt()
        db.memoDao().insertAll(listOf(memo(1, "a", work.toLong()), memo(2, "b", work.toLong()), memo(3, "c", home.toLong()), memo(4, "d")))

        assertEquals(listOf(1, 2), db.memoDao().getMemoGroupListByGroupId(work).map { it.dbMemoData.id }.sorted())
        assertEquals(listOf(3), db.memoDao().getMemoGroupListByGroupColorId("color_red").map { it.dbMemoData.id })
        assertEquals(listOf(4), db.memoDao().getMemoGroupListByGroupColorDefault().map { it.dbMemoData.id })
        assertEquals("work", db.memoDao().getMemoWithGroup(2).dbGroupData.groupName)
        assertEquals("color_red", groupDao.getGroupItemByColorId("color_red").groupColorId)

        // One entry per group in use with its memo count: work holds memos 1 and 2, home holds
        // memo 3.
        val counts = groupDao.getCurrentUsingGroupColors().associate { it.groupName to it.groupCount }
        assertEquals(mapOf("work" to 2, "home" to 1), counts)
        // Only the two inserted groups exist, since the plain Application writes no startup data.
        assertEquals(2, groupDao.getAllGroupCount())
    }
}
