/*
 * Registers the memo content provider under its authority in Robolectric, seeds two memos through
 * the RoomDataManager, and reads and writes them through the app's ContentResolver. Queries cover
 * the list path, a single row by id and an unknown path. Updates cover the by-id path and the list
 * path. setUp waits for the startup backfill before inserting, and the database is closed after
 * each test.
 */
package com.alvefen.memowidget.provider

import android.content.ContentValues
import android.net.Uri
import com.alvefen.memowidget.EntryPointTestApp
import com.alvefen.memowidget.core.db.DbMemoData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = EntryPointTestApp::class)
class RoomMemoContentProviderTest {
    private val app get() = RuntimeEnvironment.getApplication() as EntryPointTestApp
    /**
     * Has to match the authority the provider is registered under in setUp, because uri() builds
     * every content URI from it.
     */
    private val authority = "com.alvefen.memowidget.provider.db.provider"
    private fun uri(path: String) = Uri.parse("content://$authority/$path")

    @Before
    fun setUp() = runBlocking {
        Robolectric.setupContentProvider(RoomMemoContentProvider::class.java, authority)
        val rdm = app.roomDataManager
        // Waits for the startup backfill, so that work has finished before the two memos are
        // written.
        rdm.awaitStartupBackfillComplete()
        listOf(1 to "buy milk", 2 to "call mom").forEach { (id, text) ->
            rdm.insertMemo(DbMemoData().apply {
                this.id = id
                memoTitle = "memo $id"
                memoContent = text
                memoType = DbMemoData.TYPE_MEMO
                deleteType = DbMemoData.DeleteType.NOT_DELETED
            })
        }
    }

    @After
    fun close() = app.roomDataManager.roomMemoDatabase.close()

    @Test
    fun memosAreListedAndOneIsReadById() {
        val resolver = app.contentResolver
        resolver.query(uri("memoDatas"), null, null, null, null)!!.use { cursor ->
            assertEquals(2, cursor.count)
            // Reads the "content" column of each row until moveToNext returns false. The values go
            // into a set, so row order does not matter.
            val contents = generateSequence { if (cursor.moveToNext()) cursor.getString(cursor.getColumnIndexOrThrow("content")) else null }.toSet()
            assertEquals(setOf("buy milk", "call mom"), contents)
        }
        resolver.query(uri("memoDatas/2"), null, null, null, null)!!.use { cursor ->
            assertEquals(1, cursor.count)
            cursor.moveToFirst()
            assertEquals("memo 2", cursor.getString(cursor.getColumnIndexOrThrow("title")))
            // The memo id is exposed under the "idx" column.
            assertEquals(2, cursor.getInt(cursor.getColumnIndexOrThrow("idx")))
        }
        // An unmatched path has to give a null cursor, not an empty one or an exception.
        assertNull(resolver.query(uri("unknown"), null, null, null, null))
    }

    @Test
    fun updateByIdSavesTheContentAndListUriIsRefused() = runBlocking {
        val resolver = app.contentResolver
        resolver.update(uri("memoDatas/1"), ContentValues().apply { put("content", "buy oat milk") }, null, null)
        // This update targets the list URI with no id. The checks below expect memo 1 to keep "buy
        // oat milk" and memo 2 "call mom", so "lost" must not be written anywhere.
        resolver.update(uri("memoDatas"), ContentValues().apply { put("content", "lost") }, null, null)

        assertEquals("buy oat milk", app.roomDataManager.getMemoData(1).memoContent)
        assertEquals("call mom", app.roomDataManager.getMemoData(2).memoContent)
    }
}
