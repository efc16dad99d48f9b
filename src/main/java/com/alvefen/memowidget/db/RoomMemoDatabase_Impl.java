/*
 * Backs the memo widget's Room database with two tables, memo_data and widget_data, at schema
 * version 1. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and checks these
 * tables and forwards create and open events to the registered callbacks. onOpen also stores the
 * open database and starts the invalidation tracker built over the same two tables. clearAllTables
 * empties both tables in one transaction, and memoDao and widgetDao each lazily build one DAO that
 * is then shared through a volatile field.
 */
package com.alvefen.memowidget.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class RoomMemoDatabase_Impl extends RoomMemoDatabase {
    /**
     * Set at most once, under the lock in memoDao; volatile so a thread reading it outside the
     * lock sees a fully built instance.
     */
    private volatile MemoDao _memoDao;
    /**
     * Follows the same once-only, volatile rule as _memoDao, through widgetDao.
     */
    private volatile WidgetDao _widgetDao;

    @Override
    public void clearAllTables() {
        // Rejects calls on the main thread, since the deletes, checkpoint and VACUUM below all
        // block on disk work.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables end up empty or, if a
            // delete throws, neither change is committed.
            super.beginTransaction();
            db.execSQL("DELETE FROM `memo_data`");
            db.execSQL("DELETE FROM `widget_data`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete throws, so the transaction is closed before the checkpoint
            // and VACUUM are attempted.
            super.endTransaction();
            // Forces a full WAL checkpoint so the deletions reach the main database file before it
            // is compacted; the cursor is closed at once because only the side effect matters.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // Compact the file only once no transaction is left open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observers hear only about changes to the tables named here, so a new table must be added
        // here as well as in createAllTables.
        return new InvalidationTracker(this, "memo_data", "widget_data");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) declares schema version 1; the first string passed after the delegate is the
        // same value createAllTables writes into room_master_table.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS keeps a repeated call from failing; in memo_data only id is NOT
                // NULL, so every other memo column may hold null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `memo_data` (`updated_time` TEXT, `created_time` TEXT, `id` INTEGER NOT NULL, `memo_content` TEXT, `memo_title` TEXT, `todo_content_json` TEXT, `memo_type` TEXT, `delete_type` INTEGER, `noti_is_show` INTEGER, `noti_icon_show_type` INTEGER, `noti_is_priory_high` INTEGER, PRIMARY KEY(`id`))");
                // Every widget_data column except widget_size and widget_created_time is NOT NULL,
                // so each widget row must supply all its numeric settings.
                db.execSQL("CREATE TABLE IF NOT EXISTS `widget_data` (`widget_id` INTEGER NOT NULL, `widget_size` TEXT, `memo_id` INTEGER NOT NULL, `text_size` INTEGER NOT NULL, `text_color` INTEGER NOT NULL, `text_shadow` INTEGER NOT NULL, `halign` INTEGER NOT NULL, `valign` INTEGER NOT NULL, `is_text_bold` INTEGER NOT NULL, `is_text_italic` INTEGER NOT NULL, `is_text_underline` INTEGER NOT NULL, `is_custom_bg` INTEGER NOT NULL, `is_border` INTEGER NOT NULL, `is_classic` INTEGER NOT NULL, `border_color` INTEGER NOT NULL, `bg_color` INTEGER NOT NULL, `bg_preset` INTEGER NOT NULL, `is_using_listview` INTEGER NOT NULL, `widget_created_time` TEXT, PRIMARY KEY(`widget_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id keeps a single row, overwriting any earlier
                // value instead of failing on the primary key.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"eb1a5c0dd985befe7885cb075cebe5da\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only the two data tables; room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `memo_data`");
                db.execSQL("DROP TABLE IF EXISTS `widget_data`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // The callback list may be null, so it is checked before looping.
                if (RoomMemoDatabase_Impl.this.mCallbacks != null) {
                    int size = RoomMemoDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        RoomMemoDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stored first so that the tracker setup and the callbacks below work against this
                // open connection.
                RoomMemoDatabase_Impl.this.mDatabase = db;
                RoomMemoDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (RoomMemoDatabase_Impl.this.mCallbacks != null) {
                    int size = RoomMemoDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        RoomMemoDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            // Compares each table on disk with the schema this version expects.
            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                // Each Column takes the name, declared type, whether it is NOT NULL, and its
                // position in the primary key, where 0 means not a key column; id is at position
                // 1, the sole key column.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(11);
                hashMap.put("updated_time", new TableInfo.Column("updated_time", "TEXT", false, 0));
                hashMap.put("created_time", new TableInfo.Column("created_time", "TEXT", false, 0));
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                hashMap.put("memo_content", new TableInfo.Column("memo_content", "TEXT", false, 0));
                hashMap.put("memo_title", new TableInfo.Column("memo_title", "TEXT", false, 0));
                hashMap.put("todo_content_json", new TableInfo.Column("todo_content_json", "TEXT", false, 0));
                hashMap.put("memo_type", new TableInfo.Column("memo_type", "TEXT", false, 0));
                hashMap.put("delete_type", new TableInfo.Column("delete_type", "INTEGER", false, 0));
                hashMap.put("noti_is_show", new TableInfo.Column("noti_is_show", "INTEGER", false, 0));
                hashMap.put("noti_icon_show_type", new TableInfo.Column("noti_icon_show_type", "INTEGER", false, 0));
                hashMap.put("noti_is_priory_high", new TableInfo.Column("noti_is_priory_high", "INTEGER", false, 0));
                // The empty sets expect no foreign keys and no indices, so equality fails if the
                // table on disk has either one, just as it does for any column mismatch.
                TableInfo memoDataInfo = new TableInfo("memo_data", hashMap, new HashSet<>(0), new HashSet<>(0));
                TableInfo existingMemoData = TableInfo.read(db, "memo_data");
                if (!memoDataInfo.equals(existingMemoData)) {
                    // Throwing here aborts the open, and the message carries both the expected and
                    // the found table description for comparison.
                    throw new IllegalStateException("Migration didn't properly handle memo_data(com.alvefen.memowidget.db.DbMemoData).\n Expected:\n" + memoDataInfo + "\n Found:\n" + existingMemoData);
                }
                HashMap<String, TableInfo.Column> hashMap2 = new HashMap<>(19);
                hashMap2.put("widget_id", new TableInfo.Column("widget_id", "INTEGER", true, 1));
                hashMap2.put("widget_size", new TableInfo.Column("widget_size", "TEXT", false, 0));
                hashMap2.put("memo_id", new TableInfo.Column("memo_id", "INTEGER", true, 0));
                hashMap2.put("text_size", new TableInfo.Column("text_size", "INTEGER", true, 0));
                hashMap2.put("text_color", new TableInfo.Column("text_color", "INTEGER", true, 0));
                hashMap2.put("text_shadow", new TableInfo.Column("text_shadow", "INTEGER", true, 0));
                hashMap2.put("halign", new TableInfo.Column("halign", "INTEGER", true, 0));
                hashMap2.put("valign", new TableInfo.Column("valign", "INTEGER", true, 0));
                hashMap2.put("is_text_bold", new TableInfo.Column("is_text_bold", "INTEGER", true, 0));
                hashMap2.put("is_text_italic", new TableInfo.Column("is_text_italic", "INTEGER", true, 0));
                hashMap2.put("is_text_underline", new TableInfo.Column("is_text_underline", "INTEGER", true, 0));
                hashMap2.put("is_custom_bg", new TableInfo.Column("is_custom_bg", "INTEGER", true, 0));
                hashMap2.put("is_border", new TableInfo.Column("is_border", "INTEGER", true, 0));
                hashMap2.put("is_classic", new TableInfo.Column("is_classic", "INTEGER", true, 0));
                hashMap2.put("border_color", new TableInfo.Column("border_color", "INTEGER", true, 0));
                hashMap2.put("bg_color", new TableInfo.Column("bg_color", "INTEGER", true, 0));
                hashMap2.put("bg_preset", new TableInfo.Column("bg_preset", "INTEGER", true, 0));
                hashMap2.put("is_using_listview", new TableInfo.Column("is_using_listview", "INTEGER", true, 0));
                hashMap2.put("widget_created_time", new TableInfo.Column("widget_created_time", "TEXT", false, 0));
                TableInfo widgetDataInfo = new TableInfo("widget_data", hashMap2, new HashSet<>(0), new HashSet<>(0));
                TableInfo existingWidgetData = TableInfo.read(db, "widget_data");
                // Checked the same way as memo_data; a mismatch in any of the 19 columns aborts
                // the open.
                if (!widgetDataInfo.equals(existingWidgetData)) {
                    throw new IllegalStateException("Migration didn't properly handle widget_data(com.alvefen.memowidget.db.DbWidgetData).\n Expected:\n" + widgetDataInfo + "\n Found:\n" + existingWidgetData);
                }
            }
        }, "eb1a5c0dd985befe7885cb075cebe5da", "29225c78d1517d6c79a4ec75cf4617f2");
        // The helper is built with the configured context and file name, and with the
        // RoomOpenHelper as its callback, so the create, open and validation steps above run when
        // the file is opened.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public MemoDao memoDao() {
        MemoDao memoDao;
        // Fast path without locking once the DAO exists.
        if (this._memoDao != null) {
            return this._memoDao;
        }
        synchronized (this) {
            // Checked again inside the lock so that two threads racing past the first check still
            // create only one MemoDao_Impl.
            if (this._memoDao == null) {
                this._memoDao = new MemoDao_Impl(this);
            }
            memoDao = this._memoDao;
        }
        return memoDao;
    }

    @Override
    public WidgetDao widgetDao() {
        WidgetDao widgetDao;
        // Fast path without locking, mirroring memoDao.
        if (this._widgetDao != null) {
            return this._widgetDao;
        }
        synchronized (this) {
            // The second check under the lock keeps this to a single WidgetDao_Impl per database.
            if (this._widgetDao == null) {
                this._widgetDao = new WidgetDao_Impl(this);
            }
            widgetDao = this._widgetDao;
        }
        return widgetDao;
    }
}
