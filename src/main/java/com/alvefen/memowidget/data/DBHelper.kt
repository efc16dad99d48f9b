/*
 * Opens one shared SQLite database of memos and reads its live rows into a map keyed by id. The
 * helper instance, the open helper and the database handle are companion fields shared by every
 * caller: getInstance creates the instance and opens the database on first use, and cleanup closes
 * the handle and clears all three so the next getInstance reopens it. When the database file is
 * first created, DBOpenHelper builds the memo_master table, fills it from MemoInfoLoader records
 * and stores each record's widget id in WidgetPrefs. memoList dereferences the handle directly, so
 * it must be read after getInstance and before cleanup.
 */
package com.alvefen.memowidget.data

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

import com.alvefen.memowidget.MemoInfo

import legacy.MemoInfoLoader

import com.alvefen.memowidget.core.data.MemoData

import prefs.WidgetPrefs

/**
 * SQLite database helper
 */
class DBHelper private constructor() {
    /**
     * Opens the database only when no handle is held, so repeated getInstance calls reuse it.
     * Reading writableDatabase runs onCreate or onUpgrade first when the file is new or older than
     * DB_VERSION, and the context passed on that first open is the one onCreate uses.
     */
    private fun establishDB(context: Context) {
        if (db == null) {
            dbOpenHelper = DBOpenHelper(context, DB_NAME, DB_VERSION)
            db = dbOpenHelper!!.writableDatabase
        }
    }

    /**
     * When no database is open this does nothing, so a second call has no effect. Because helper
     * is also cleared, the next getInstance builds a new DBHelper.
     */
    fun cleanup() {
        if (db != null) {
            db!!.close()
            db = null
            dbOpenHelper = null
            helper = null
        }
    }

    /**
     * Each read runs a new query for rows whose delete_yn is null or anything but 'y', ordered by
     * update_date descending. The rows are then copied into a HashMap keyed by _id, which does not
     * keep that order. Reads in the loop are by index, so they rely on the order of cols: 0 is
     * _id, 1 is contents, and so on up to 23, which is usinglistview_yn.
     */
    val memoList: HashMap<Int, MemoData>
        get() {
            val mMap = HashMap<Int, MemoData>()
            var c: Cursor? = null
            try {
                c = db!!.query(
                    true,
                    DB_TABLE,
                    cols,
                    "delete_yn is null or  delete_yn <> 'y' ",
                    null,
                    null,
                    null,
                    "update_date desc",
                    null
                )
                // The loop runs exactly count times instead of testing moveToNext, so an empty
                // result leaves the map empty.
                val max = c.count
                c.moveToFirst()
                for (i in 0 until max) {
                    val memoData = MemoData()
                    memoData._id = c.getInt(0)
                    memoData.contents = c.getString(1)
                    memoData.deleteYN = c.getString(2)
                    memoData.bgPreset = c.getInt(3)
                    memoData.textSize = c.getInt(4)
                    memoData.align = c.getInt(5)
                    memoData.valign = c.getInt(6)
                    memoData.textColor = c.getInt(7)
                    memoData.textShadow = c.getInt(8)
                    memoData.boldYN = c.getString(9)
                    memoData.italicYN = c.getString(10)
                    memoData.underlineYN = c.getString(11)
                    memoData.classicYN = c.getString(12)
                    memoData.bgCustomYN = c.getString(13)
                    memoData.borderYN = c.getString(14)
                    memoData.bgColor = c.getInt(15)
                    memoData.borderColor = c.getInt(16)
                    memoData.type = c.getString(17)
                    memoData.fontType = c.getString(18)
                    memoData.doWidget = c.getString(19)
                    memoData.infocloseYN = c.getString(20)
                    memoData.insertDate = c.getLong(21)
                    memoData.updateDate = c.getLong(22)
                    memoData.usinglistview_YN = c.getString(23)
                    mMap[c.getInt(0)] = memoData
                    c.moveToNext()
                }
            } catch (e: SQLException) {
                // Only SQLException is caught. Rows read before the failure stay in the returned
                // map.
                Log.e("LogTag", "getMemoListLegacy error! : " + e.message)
            } finally {
                // Closes the cursor whether the read succeeded or failed.
                c?.close()
            }
            return mMap
        }

    /**
     * Keeps the constructor context in mContext so that onCreate can load the legacy records. A
     * null cursor factory is passed to SQLiteOpenHelper.
     */
    private class DBOpenHelper(context: Context, name: String?, version: Int) : SQLiteOpenHelper(context, name, null, version) {

        /**
         * Column order here matches cols and the index-based reads in memoList. The padding spaces
         * are only whitespace inside the SQL.
         */
        private val sQLCreate: String
            get() {
                val sqlCreate: String = StringBuilder()
                    .append("CREATE TABLE `memo_master` (                 ")
                    .append("\t`_id`\tINTEGER PRIMARY KEY ,  ")
                    .append("\t`contents`\tTEXT,                           ")
                    .append("\t`delete_yn`\tTEXT,                           ")
                    .append("\t`bg_preset`\tINTEGER,                           ")
                    .append("\t`text_size`\tINTEGER,                           ")
                    .append("\t`align`\tINTEGER,                               ")
                    .append("\t`valign`\tINTEGER,                             ")
                    .append("\t`text_color`\tINTEGER,                         ")
                    .append("\t`text_shadow`\tINTEGER,                         ")
                    .append("\t`bold_yn`\tTEXT,                             ")
                    .append("\t`italic_yn`\tTEXT,                           ")
                    .append("\t`underline_yn`\tTEXT,                       ")
                    .append("\t`classic_yn`\tTEXT,                         ")
                    .append("\t`bg_custom_yn`\tTEXT,                       ")
                    .append("\t`border_yn`\tTEXT,                           ")
                    .append("\t`bg_color`\tINTEGER,                           ")
                    .append("\t`border_color`\tINTEGER,                       ")
                    .append("\t`type`\tTEXT,                               ")
                    .append("\t`font_type`\tTEXT,                           ")
                    .append("\t`do_widget`\tTEXT,                           ")
                    .append("\t`infoclose_yn`\tTEXT,                           ")
                    .append("\t`insert_date`\tINTEGER,                      ")
                    .append("\t`update_date`\tINTEGER,                       ")
                    .append("\t`usinglistview_yn`\tTEXT                       ")
                    .append(");                                           ")
                    .toString()
                return sqlCreate
            }

        /**
         * Runs only when the database file does not exist yet. Each loaded record becomes a row
         * with _id numbered from 1 in load order and both dates set to the current time. Columns
         * such as delete_yn and type are left null, which still passes the memoList filter. The
         * record's widgetID is saved under the "prefix_id_" prefix with the new _id, so three
         * records give rows 1, 2 and 3, each linked to its widget.
         */
        override fun onCreate(db: SQLiteDatabase) {
            Log.d("LogTag", "try to create database..")
            try {
                db.execSQL(sQLCreate)
                val loader = MemoInfoLoader.instance()
                val items: List<MemoInfo> = loader.load(mContext)
                var index = 1
                items.iterator().forEach {
                    val item = it
                    val cv = ContentValues()
                    cv.put("_id", index)
                    cv.put("contents", item.title)
                    cv.put("bg_preset", item.bgcolor)
                    cv.put("text_size", item.textStyle)
                    cv.put("align", item.gravity)
                    cv.put("valign", item.valign)
                    cv.put("text_color", item.pickColor)
                    cv.put("text_shadow", item.shadow)
                    cv.put("bold_yn", item.boldYn)
                    cv.put("italic_yn", item.italicYn)
                    cv.put("underline_yn", item.underlineYn)
                    cv.put("classic_yn", item.classicYn)
                    cv.put("bg_custom_yn", item.custombgYn)
                    cv.put("border_yn", item.borderYn)
                    cv.put("bg_color", item.custombgColor)
                    cv.put("border_color", item.borderColor)
                    cv.put("insert_date", System.currentTimeMillis())
                    cv.put("update_date", System.currentTimeMillis())
                    // insert reports failure by returning -1 instead of throwing, and the result
                    // is not checked, so the widget id is stored and index advances either way.
                    db.insert(DB_TABLE, null, cv)

                    // 기존 위젯 아이디값 저장
                    val widgetID = item.widgetID
                    WidgetPrefs.store.savePrefix(mContext, widgetID, "prefix_id_", index)
                    index++
                }
                // index ends at one more than the number of records copied, so a value above 1
                // means at least one was migrated.
                if (index > 1) {
                    Log.i("LogTag", "Migration Complete.")
                }
            } catch (e: SQLException) {
                // The exception is caught, so onCreate returns normally. Rows and prefs written
                // before the failure are not removed here.
                Log.e("LogTag", "fail to create database : " + e.message)
            }
        }

        override fun onOpen(db: SQLiteDatabase) {
            super.onOpen(db)
        }

        /**
         * Example: an upgrade from 1 to 3 runs both branches and adds four columns, while an
         * upgrade from 2 to 3 adds only usinglistview_yn.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            Log.d("LogTag", "try to upgrade database..$oldVersion to $newVersion")
            // Each branch adds the columns of one version step and runs whenever the upgrade spans
            // that step. Any column added here must also be added to sQLCreate and cols.
            if (oldVersion < 2 && newVersion >= 2) {
                // The builder holds only the ALTER prefix. Each execSQL appends one column,
                // because SQLite's ADD COLUMN adds a single column per statement.
                val sqlCreate = StringBuilder()
                sqlCreate.append(" alter table `memo_master` ADD COLUMN  ")
                db.execSQL("$sqlCreate\t`font_type`\tTEXT ; ")
                db.execSQL("$sqlCreate\t`do_widget`\tTEXT ; ")
                db.execSQL("$sqlCreate\t`infoclose_yn`\tTEXT ; ")
            }
            if (oldVersion < 3 && newVersion >= 3) {
                val sqlCreate = StringBuilder()
                sqlCreate.append(" alter table `memo_master` ADD COLUMN  ")
                db.execSQL("$sqlCreate\t`usinglistview_yn`\tTEXT ; ")
            }
        }

        var mContext: Context = context
    }

    companion object {
        /**
         * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases, so each new
         * version needs a matching branch there.
         */
        const val DB_VERSION = 3
        const val DB_NAME = "MemoWidget.db"
        const val DB_TABLE = "memo_master"
        /**
         * These three fields are shared by the whole process. They are set through getInstance and
         * cleared together by cleanup.
         */
        private var helper: DBHelper? = null
        private var db: SQLiteDatabase? = null
        private var dbOpenHelper: DBOpenHelper? = null
        /**
         * A new array is built on each access. Its positions are the indexes memoList reads, so it
         * must list columns in the same order as sQLCreate.
         */
        val cols: Array<String>
            get() {
                val cols = ArrayList<String>()
                cols.add("_id")
                cols.add("contents")
                cols.add("delete_yn")
                cols.add("bg_preset")
                cols.add("text_size")
                cols.add("align")
                cols.add("valign")
                cols.add("text_color")
                cols.add("text_shadow")
                cols.add("bold_yn")
                cols.add("italic_yn")
                cols.add("underline_yn")
                cols.add("classic_yn")
                cols.add("bg_custom_yn")
                cols.add("border_yn")
                cols.add("bg_color")
                cols.add("border_color")
                cols.add("type")
                cols.add("font_type")
                cols.add("do_widget")
                cols.add("infoclose_yn")
                cols.add("insert_date")
                cols.add("update_date")
                cols.add("usinglistview_yn")
                return cols.toTypedArray()
            }

        /**
         * Calls establishDB every time, which reopens the database after cleanup. The result is
         * never null, despite the nullable type, because helper is assigned before it is returned.
         */
        @JvmStatic
        fun getInstance(context: Context): DBHelper? {
            if (helper == null) {
                helper = DBHelper()
            }
            helper!!.establishDB(context)
            return helper
        }
    }
}
