/*
 * Opens a Room database of three tables, memo_data, widget_data and group_data, and hands out one
 * DAO instance of each kind. createOpenHelper wires a RoomOpenHelper delegate that creates or
 * drops the tables, forwards lifecycle events to registered callbacks, and checks on open that
 * each live table still matches the expected column set. onOpen stores the database and starts the
 * invalidation tracker, which watches the same three tables named in createInvalidationTracker.
 * clearAllTables empties all three in one transaction and then checkpoints and vacuums. The DAO
 * accessors build their instances lazily under double-checked locking on volatile fields.
 */
package com.alvefen.memowidget.core.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RoomMemoDatabase_Impl extends RoomMemoDatabase {
    /**
     * Created on first call to groupDao; volatile so that the unlocked read there sees a fully
     * constructed instance published by another thread.
     */
    private volatile GroupDao _groupDao;

    /**
     * Lazily created by memoDao under the same locking pattern as _groupDao.
     */
    private volatile MemoDao _memoDao;

    /**
     * Lazily created by widgetDao under the same locking pattern as _groupDao.
     */
    private volatile WidgetDao _widgetDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // The delegate carries schema version 6, and the identity hash passed after it is the same
        // string that createAllTables writes into room_master_table, so the two must be changed
        // together or RoomOpenHelper will reject the stored hash on open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // Column names, types and NOT NULL flags here must agree exactly with the
                // memo_data entries in onValidateSchema, otherwise the next open reports a
                // mismatch.
                db.execSQL("CREATE TABLE IF NOT EXISTS `memo_data` (`id` INTEGER NOT NULL, `memo_content` TEXT, `memo_title` TEXT, `todo_content_json` TEXT, `memo_type` TEXT, `delete_type` INTEGER, `groups_id` INTEGER NOT NULL, `is_pin_memo` INTEGER NOT NULL, `pinned_time` TEXT, `image_path` TEXT, `sort_order` INTEGER NOT NULL, `is_show_firstscreen` INTEGER NOT NULL, `is_show_completed_todo` INTEGER NOT NULL, `files_json` TEXT, `cover_path` TEXT, `sync_id` TEXT, `sync_time` TEXT, `updated_time` TEXT, `created_time` TEXT, `noti_is_show` INTEGER, `noti_icon_show_type` INTEGER, `noti_is_priory_high` INTEGER, PRIMARY KEY(`id`))");
                // widget_id is the whole primary key, so there is at most one row per widget id;
                // together with the IGNORE inserts in WidgetDao, a second insert for an existing
                // id leaves the stored row unchanged.
                db.execSQL("CREATE TABLE IF NOT EXISTS `widget_data` (`widget_id` INTEGER NOT NULL, `widget_size` TEXT, `memo_id` INTEGER NOT NULL, `text_size` INTEGER NOT NULL, `text_color` INTEGER NOT NULL, `text_shadow` INTEGER NOT NULL, `halign` INTEGER NOT NULL, `valign` INTEGER NOT NULL, `is_text_bold` INTEGER NOT NULL, `is_text_italic` INTEGER NOT NULL, `is_text_underline` INTEGER NOT NULL, `is_custom_bg` INTEGER NOT NULL, `is_border` INTEGER NOT NULL, `is_classic` INTEGER NOT NULL, `border_color` INTEGER NOT NULL, `bg_color` INTEGER NOT NULL, `bg_preset` INTEGER NOT NULL, `is_using_listview` INTEGER NOT NULL, `widget_created_time` TEXT, `background_image_path` TEXT, `use_background_image` INTEGER NOT NULL, PRIMARY KEY(`widget_id`))");
                // AUTOINCREMENT makes SQLite hand out ever-increasing group ids and never reuse
                // the id of a deleted group, unlike memo_data and widget_data, whose keys are
                // plain primary keys.
                db.execSQL("CREATE TABLE IF NOT EXISTS `group_data` (`group_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_name` TEXT, `group_color_id` TEXT, `group_updated_time` TEXT, `group_created_time` TEXT, `group_sync_id` TEXT, `group_sync_time` TEXT)");
                // Room's bookkeeping table; it is created here but not dropped in dropAllTables.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed key 42 keeps exactly one hash row even if this
                // runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fa05d66b97b593bc5b8cb949f454f254')");
            }

            // Drops the three data tables, then tells every registered callback that a destructive
            // migration happened; the callbacks run after the drops, so they see the tables
            // already gone.
            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `memo_data`");
                db.execSQL("DROP TABLE IF EXISTS `widget_data`");
                db.execSQL("DROP TABLE IF EXISTS `group_data`");
                // mCallbacks is null when no callbacks were registered, so every loop over it is
                // guarded.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            // Forwards the first-time creation of the database to each registered callback in
            // registration order.
            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // mDatabase is set before the invalidation tracker is initialised on the same
                // database, so the tracker is ready by the time the callbacks' onOpen runs.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            // Removes Room's FTS content-sync triggers before a migration runs; none of the three
            // tables here is an FTS table.
            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // No work is needed after a migration.
            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            // Compares the expected shape of each table with what is read back from the live
            // database, in the order memo_data, widget_data, group_data, and returns at the first
            // mismatch, so a later table is not checked once an earlier one fails.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // Each Column takes name, type, not-null flag, primary key position and default
                // value; position 1 marks the single key column, so "id" is INTEGER, not null, key
                // position 1, and every other column has position 0. The map size 22 equals the
                // number of memo_data columns.
                final HashMap<String, TableInfo.Column> _columnsMemoData = new HashMap<String, TableInfo.Column>(22);
                _columnsMemoData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMemoData.put("memo_content", new TableInfo.Column("memo_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMemoData.put("memo_title", new TableInfo.Column("memo_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMemoData.put("todo_content_json", new TableInfo.Column("todo_content_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMemoData.put("memo_type", new TableInfo.Column("memo_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMemoData.put("delete_type", new TableInfo.Column("delete_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMemoData.put("groups_id", new TableInfo.Column("groups_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMemoData.put("is_pin_memo", new TableInfo.Column("is_pin_memo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMemoData.put("pinned_time", new TableInfo.Column("pinned_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMemoData.put("image_path", new TableInfo.Column("image_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMemoData.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMemoData.put("is_show_firstscreen", new TableInfo.Column("is_show_firstscreen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMemoData.put("is_show_completed_todo", new TableInfo.Column("is_show_completed_todo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMemoData.put("files_json", new TableInfo.Column("files_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMemoData.put("cover_path", new TableInfo.Column("cover_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMemoData.put("sync_id", new TableInfo.Column("sync_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMemoData.put("sync_time", new TableInfo.Column("sync_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMemoData.put("updated_time", new TableInfo.Column("updated_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMemoData.put("created_time", new TableInfo.Column("created_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMemoData.put("noti_is_show", new TableInfo.Column("noti_is_show", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMemoData.put("noti_icon_show_type", new TableInfo.Column("noti_icon_show_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMemoData.put("noti_is_priory_high", new TableInfo.Column("noti_is_priory_high", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys and no indices are expected for memo_data, matching the CREATE
                // statement, which declares none.
                final HashSet<TableInfo.ForeignKey> _foreignKeysMemoData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMemoData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMemoData = new TableInfo("memo_data", _columnsMemoData, _foreignKeysMemoData, _indicesMemoData);
                // TableInfo.read loads the table's current columns, keys and indices from the
                // database so they can be compared with the expected TableInfo.
                final TableInfo _existingMemoData = TableInfo.read(db, "memo_data");
                // On a mismatch the message names the table and its entity class and prints both
                // the expected and the found description, which is what a maintainer sees when a
                // schema change was made without a migration.
                if (!_infoMemoData.equals(_existingMemoData)) {
                    return new RoomOpenHelper.ValidationResult(false, "memo_data(com.alvefen.memowidget.core.db.DbMemoData).\n"
                            + " Expected:\n" + _infoMemoData + "\n"
                            + " Found:\n" + _existingMemoData);
                }
                // widget_data has 21 columns; only widget_size, widget_created_time and
                // background_image_path are nullable, matching the CREATE statement, and widget_id
                // is key position 1.
                final HashMap<String, TableInfo.Column> _columnsWidgetData = new HashMap<String, TableInfo.Column>(21);
                _columnsWidgetData.put("widget_id", new TableInfo.Column("widget_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetData.put("widget_size", new TableInfo.Column("widget_size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetData.put("memo_id", new TableInfo.Column("memo_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetData.put("text_size", new TableInfo.Column("text_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetData.put("text_color", new TableInfo.Column("text_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetData.put("text_shadow", new TableInfo.Column("text_shadow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetData.put("halign", new TableInfo.Column("halign", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetData.put("valign", new TableInfo.Column("valign", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetData.put("is_text_bold", new TableInfo.Column("is_text_bold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetData.put("is_text_italic", new TableInfo.Column("is_text_italic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetData.put("is_text_underline", new TableInfo.Column("is_text_underline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetData.put("is_custom_bg", new TableInfo.Column("is_custom_bg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetData.put("is_border", new TableInfo.Column("is_border", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetData.put("is_classic", new TableInfo.Column("is_classic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetData.put("border_color", new TableInfo.Column("border_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetData.put("bg_color", new TableInfo.Column("bg_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetData.put("bg_preset", new TableInfo.Column("bg_preset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetData.put("is_using_listview", new TableInfo.Column("is_using_listview", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetData.put("widget_created_time", new TableInfo.Column("widget_created_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetData.put("background_image_path", new TableInfo.Column("background_image_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWidgetData.put("use_background_image", new TableInfo.Column("use_background_image", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWidgetData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWidgetData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWidgetData = new TableInfo("widget_data", _columnsWidgetData, _foreignKeysWidgetData, _indicesWidgetData);
                // Same read-and-compare step as for memo_data; a mismatch here is reported only
                // after memo_data has already passed.
                final TableInfo _existingWidgetData = TableInfo.read(db, "widget_data");
                if (!_infoWidgetData.equals(_existingWidgetData)) {
                    return new RoomOpenHelper.ValidationResult(false, "widget_data(com.alvefen.memowidget.core.db.DbWidgetData).\n"
                            + " Expected:\n" + _infoWidgetData + "\n"
                            + " Found:\n" + _existingWidgetData);
                }
                // group_data has 7 columns with group_id as key position 1 and every other column
                // nullable TEXT.
                final HashMap<String, TableInfo.Column> _columnsGroupData = new HashMap<String, TableInfo.Column>(7);
                _columnsGroupData.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroupData.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroupData.put("group_color_id", new TableInfo.Column("group_color_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroupData.put("group_updated_time", new TableInfo.Column("group_updated_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroupData.put("group_created_time", new TableInfo.Column("group_created_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroupData.put("group_sync_id", new TableInfo.Column("group_sync_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroupData.put("group_sync_time", new TableInfo.Column("group_sync_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGroupData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGroupData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGroupData = new TableInfo("group_data", _columnsGroupData, _foreignKeysGroupData, _indicesGroupData);
                final TableInfo _existingGroupData = TableInfo.read(db, "group_data");
                if (!_infoGroupData.equals(_existingGroupData)) {
                    return new RoomOpenHelper.ValidationResult(false, "group_data(com.alvefen.memowidget.core.db.DbGroupData).\n"
                            + " Expected:\n" + _infoGroupData + "\n"
                            + " Found:\n" + _existingGroupData);
                }
                // Reached only after all three tables matched, so the open proceeds with no
                // message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "fa05d66b97b593bc5b8cb949f454f254", "cf24b2345e3ab90422b1a379e4ef3b62");
        // Builds the SQLite helper configuration from the caller's context and database name and
        // attaches the RoomOpenHelper callback, so creation, migration, validation and open all
        // flow through the delegate above; the helper factory from the configuration decides the
        // concrete SQLite implementation.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty and the tracker
        // observes only the three listed tables; a new table must be added to this list for
        // observers of it to be notified of changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "memo_data","widget_data","group_data");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless main-thread queries were allowed when the
        // database was built, because the deletes and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction, so on failure none of the tables is
            // emptied.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `memo_data`");
            _db.execSQL("DELETE FROM `widget_data`");
            _db.execSQL("DELETE FROM `group_data`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even when a delete throws; without setTransactionSuccessful
            // having been reached it rolls the deletes back.
            super.endTransaction();
            // The checkpoint writes pending write-ahead-log pages back into the main file before
            // VACUUM compacts it; the cursor is closed at once because only the side effect is
            // wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so when this call ran nested in an outer
            // transaction the rows are deleted but the file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the type converter classes its implementation declares it
        // needs, so Room can check that they were supplied.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(MemoDao.class, MemoDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(WidgetDao.class, WidgetDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(GroupDao.class, GroupDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are needed, so an empty set is returned.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // The schema declares no auto-migrations; any upgrade must come from migrations supplied
        // when the database is built.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public GroupDao groupDao() {
        // Fast path without locking once the instance exists; the second null check inside the
        // lock stops two threads that both saw null from each creating their own GroupDao_Impl, so
        // only one instance is ever handed out.
        if (_groupDao != null) {
            return _groupDao;
        } else {
            synchronized(this) {
                if(_groupDao == null) {
                    _groupDao = new GroupDao_Impl(this);
                }
                return _groupDao;
            }
        }
    }

    @Override
    public MemoDao memoDao() {
        // Same double-checked lazy creation as groupDao, guarded by the same monitor on this
        // database object.
        if (_memoDao != null) {
            return _memoDao;
        } else {
            synchronized(this) {
                if(_memoDao == null) {
                    _memoDao = new MemoDao_Impl(this);
                }
                return _memoDao;
            }
        }
    }

    @Override
    public WidgetDao widgetDao() {
        // Same double-checked lazy creation as groupDao, guarded by the same monitor on this
        // database object.
        if (_widgetDao != null) {
            return _widgetDao;
        } else {
            synchronized(this) {
                if(_widgetDao == null) {
                    _widgetDao = new WidgetDao_Impl(this);
                }
                return _widgetDao;
            }
        }
    }
}
