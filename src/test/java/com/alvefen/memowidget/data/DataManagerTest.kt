/*
 * Checks DataManager.getMemoListLegacy, which reads the pre-Room SQLite database that DBHelper
 * manages. Rows go straight into memo_master through raw SQLite, widgets are bound through
 * Robolectric's AppWidgetManager shadow, and a WidgetPrefs entry links a widget to a row. The
 * result is checked for order, for trash filtering and for its widget columns. The second test
 * first plants a version 1 schema, so the read has to pass through DBHelper's upgrade.
 */
package com.alvefen.memowidget.data

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.alvefen.memowidget.MemoWidgetProvider2x1
import com.alvefen.memowidget.MemoWidgetProvider4x2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prefs.WidgetPrefs

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataManagerTest {
    private val app = RuntimeEnvironment.getApplication()

    // A widget the host has placed, linked to a legacy memo row (or to none) by its "prefix_id_" preference.
    private fun placeWidget(widgetId: Int, provider: Class<*>, memoId: Int?) {
        // Installs the provider and binds the id to it, so the widget manager reports this widget
        // under that provider class.
        val info = AppWidgetProviderInfo().apply { this.provider = ComponentName(app, provider) }
        shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(info)
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(widgetId, info.provider)
        // A null memoId skips the preference, so the widget is bound but linked to no memo.
        memoId?.let { WidgetPrefs.store.savePrefix(app, widgetId, "prefix_id_", it) }
    }

    /**
     * Writes one legacy row whose insert and update dates are equal; delete_yn stays null unless a
     * value is given.
     */
    private fun SQLiteDatabase.row(id: Int, contents: String, insertDate: Long, deleteYn: String? = null) =
        insert(DBHelper.DB_TABLE, null, ContentValues().apply {
            put("_id", id)
            put("contents", contents)
            put("delete_yn", deleteYn)
            put("insert_date", insertDate)
            put("update_date", insertDate)
        })

    @Test
    fun legacyRowsComeBackNewestFirstWithTheirLinkedWidgets() {
        // The first open makes memo_master (no oldest-version memos to migrate here); the rows go in beside it.
        DBHelper.getInstance(app)!!.cleanup()
        // OPEN_READWRITE without the create flag needs the file to exist, which the DBHelper open
        // above ensured.
        SQLiteDatabase.openDatabase(app.getDatabasePath(DBHelper.DB_NAME).path, null, SQLiteDatabase.OPEN_READWRITE).use {
            it.row(1, "older", 1000)
            it.row(2, "newer", 2000)
            // The "y" in delete_yn marks the trashed row; it must be missing from the result.
            it.row(3, "in the trash", 3000, "y")
        }
        placeWidget(11, MemoWidgetProvider4x2::class.java, 2)
        placeWidget(12, MemoWidgetProvider2x1::class.java, null)

        val memos = DataManager().getMemoListLegacy(app)

        // Newest first by insert_date: 2000 comes before 1000, and the trashed row at 3000 is left
        // out.
        assertEquals(listOf("newer", "older"), memos.map { it.contents })
        // Only memo 2 has a linked widget, 11, shown as "4x2" from its provider; memo 1 gets 0 and
        // "", and the unlinked widget 12 appears nowhere.
        assertEquals(listOf(11, 0), memos.map { it.widgetId })
        assertEquals(listOf("4x2", ""), memos.map { it.widgetSize })
    }

    @Test
    fun rowsOfAVersionOneDatabaseComeBackAfterTheUpgrade() {
        // A database left by version 1: memo_master without the columns that versions 2 and 3 add.
        DBHelper.getInstance(app)!!.cleanup()
        // Deletes the file so that openOrCreateDatabase starts from an empty database.
        app.deleteDatabase(DBHelper.DB_NAME)
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(DBHelper.DB_NAME), null).use {
            it.execSQL(
                "CREATE TABLE `memo_master` (`_id` INTEGER PRIMARY KEY, `contents` TEXT, `delete_yn` TEXT, " +
                    "`bg_preset` INTEGER, `text_size` INTEGER, `align` INTEGER, `valign` INTEGER, `text_color` INTEGER, " +
                    "`text_shadow` INTEGER, `bold_yn` TEXT, `italic_yn` TEXT, `underline_yn` TEXT, `classic_yn` TEXT, " +
                    "`bg_custom_yn` TEXT, `border_yn` TEXT, `bg_color` INTEGER, `border_color` INTEGER, `type` TEXT, " +
                    "`insert_date` INTEGER, `update_date` INTEGER)"
            )
            // Sets SQLite's user_version to 1, so the helper sees an old database and upgrades it
            // when the read opens it.
            it.version = 1
            // row() writes only columns that the version 1 table already has.
            it.row(1, "from version 1", 1000)
        }

        val memos = DataManager().getMemoListLegacy(app)
        DBHelper.getInstance(app)!!.cleanup()

        assertEquals(listOf("from version 1"), memos.map { it.contents })
    }
}
