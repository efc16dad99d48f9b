/*
 * Reads and writes the group_data table through Room, where each row holds a group's id, name,
 * color id, updated and created times, and a sync id and sync time. All three times are stored as
 * text through one DateConverter. The four write methods each run a prebuilt insert, update or
 * delete statement inside their own transaction, which commits only if the statement returned
 * without throwing. The read methods acquire a pooled RoomSQLiteQuery and copy each cursor row
 * field by field into a new DbGroupData, or into a DbGroupDataCountQuery for per-group memo
 * counts. Every read closes its cursor and releases its query in a finally block. The sync queries
 * pick rows by a missing sync id, a missing sync time, or a sync time that differs from the
 * updated time.
 */
package com.alvefen.memowidget.core.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed implementation of GroupDao for the group_data table, in the form Room generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupDao_Impl implements GroupDao {
  // Every statement and query runs against this database, and it also opens and closes the
  // transactions that the write methods use.
  private final RoomDatabase __db;

  // Built once in the constructor and shared by insert and insertAll, so both write the same seven
  // columns with the same binding order.
  private final EntityInsertionAdapter<DbGroupData> __insertionAdapterOfDbGroupData;

  // One converter serves both binding adapters and every read, so each time column is written and
  // parsed in a single text form.
  private final DateConverter __dateConverter = new DateConverter();

  // Shared by update and updateList, which means both methods match rows only by group_id.
  private final EntityDeletionOrUpdateAdapter<DbGroupData> __updateAdapterOfDbGroupData;

  // Statement behind deleteAll. Each acquire must be paired with a release so the compiled
  // statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Sets up the insert, update and delete statements in advance. Room compiles each one when it is
  // first used, not here.
  public GroupDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbGroupData = new EntityInsertionAdapter<DbGroupData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns a groupId of 0 into NULL, so an entity that has no id yet is not stored
        // under key 0. Any other id is written as given, and OR REPLACE then replaces the existing
        // row that holds that key instead of failing.
        return "INSERT OR REPLACE INTO `group_data` (`group_id`,`group_name`,`group_color_id`,`group_updated_time`,`group_created_time`,`group_sync_id`,`group_sync_time`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DbGroupData entity) {
        // The binding indexes must follow the column list in createQuery: 1 id, 2 name, 3 color, 4
        // updated, 5 created, 6 sync id, 7 sync time. Binding two string fields to each other's
        // slots would store them in the wrong columns without raising any error.
        statement.bindLong(1, entity.groupId);
        // A null name is bound as SQL NULL, so it is stored as NULL and never as an empty string.
        if (entity.groupName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.groupName);
        }
        if (entity.groupColorId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.groupColorId);
        }
        // Each time field is turned into text first. If the converter returns null, the column is
        // bound as NULL.
        final String _tmp = __dateConverter.fromOffsetDateTime(entity.updatedTime);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = __dateConverter.fromOffsetDateTime(entity.createdTime);
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        // A null sync id is stored as NULL, and getGroupListNotavailableSyncId later selects rows
        // by exactly that value.
        if (entity.groupSyncId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.groupSyncId);
        }
        // A NULL in this column is what getGroupListNotSynced and getOldestNotSyncedGroupData
        // treat as never synced.
        final String _tmp_2 = __dateConverter.fromOffsetDateTime(entity.groupSyncTime);
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfDbGroupData = new EntityDeletionOrUpdateAdapter<DbGroupData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The WHERE clause matches on the key, so a groupId that matches no row changes nothing
        // and raises no error. Under OR ABORT, a constraint failure throws, and the caller's
        // transaction is then left without its success mark.
        return "UPDATE OR ABORT `group_data` SET `group_id` = ?,`group_name` = ?,`group_color_id` = ?,`group_updated_time` = ?,`group_created_time` = ?,`group_sync_id` = ?,`group_sync_time` = ? WHERE `group_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DbGroupData entity) {
        // Parameters 1 to 7 bind the same columns, in the same order, as the insert. Parameter 1
        // sets the key to its own current value.
        statement.bindLong(1, entity.groupId);
        if (entity.groupName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.groupName);
        }
        if (entity.groupColorId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.groupColorId);
        }
        final String _tmp = __dateConverter.fromOffsetDateTime(entity.updatedTime);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = __dateConverter.fromOffsetDateTime(entity.createdTime);
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        if (entity.groupSyncId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.groupSyncId);
        }
        final String _tmp_2 = __dateConverter.fromOffsetDateTime(entity.groupSyncTime);
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        // The eighth parameter feeds the WHERE clause and comes from the same groupId. An entity
        // therefore always updates the row it was read from, and its id cannot be changed through
        // this statement.
        statement.bindLong(8, entity.groupId);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every group row with no condition. Rows in other tables that refer to those
        // group ids are not touched by this statement.
        final String _query = "delete from group_data";
        return _query;
      }
    };
  }

  @Override
  public long insert(final DbGroupData groupData) {
    // Room's guard against running this blocking call from inside a suspending transaction; the
    // other methods begin with the same call.
    __db.assertNotSuspendingTransaction();
    // Every write follows this pattern: begin, run the statement, mark the transaction successful,
    // and end it in finally. If the statement throws, the success mark is skipped and
    // endTransaction rolls the work back.
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite reports for the inserted row. For a new group sent with id
      // 0, this is the only place the caller learns the value chosen by the database.
      final long _result = __insertionAdapterOfDbGroupData.insertAndReturnId(groupData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<DbGroupData> groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction. If any row throws, none of the rows are
      // kept; an empty list commits a transaction that writes nothing.
      __insertionAdapterOfDbGroupData.insert(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DbGroupData groupData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, but that number is dropped here, so the caller
      // cannot tell whether the group existed.
      __updateAdapterOfDbGroupData.handle(groupData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateList(final List<DbGroupData> groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity is updated inside the same transaction, so if one update aborts, the updates
      // made before it in the list are rolled back as well.
      __updateAdapterOfDbGroupData.handleMultiple(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in the outer finally.
    // It therefore goes back to the pool even when beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DbGroupData> getGroupListNotavailableSyncId() {
    // Selects groups that have never been given a sync id, whatever their sync time is.
    final String _sql = "select * from group_data  where group_data.group_sync_id is null";
    // The second argument is the number of bind parameters, which is zero here because the SQL has
    // no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly. false asks Room not to copy the cursor into memory first, and no
    // cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the row loop. A column missing from the result
      // throws here rather than producing a half-filled object.
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfGroupColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_color_id");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_updated_time");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_created_time");
      final int _cursorIndexOfGroupSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_id");
      final int _cursorIndexOfGroupSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_time");
      // getCount sizes the list up front; no rows gives an empty list, never null.
      final List<DbGroupData> _result = new ArrayList<DbGroupData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbGroupData _item;
        _item = new DbGroupData();
        // group_id is read with getLong and has no null check, unlike the other fields.
        _item.groupId = _cursor.getLong(_cursorIndexOfGroupId);
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _item.groupName = null;
        } else {
          _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        if (_cursor.isNull(_cursorIndexOfGroupColorId)) {
          _item.groupColorId = null;
        } else {
          _item.groupColorId = _cursor.getString(_cursorIndexOfGroupColorId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
        // The stored text is parsed back by the same converter that wrote it; a NULL column hands
        // the converter null.
        _item.updatedTime = __dateConverter.toOffsetDateTime(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _item.createdTime = __dateConverter.toOffsetDateTime(_tmp_1);
        if (_cursor.isNull(_cursorIndexOfGroupSyncId)) {
          _item.groupSyncId = null;
        } else {
          _item.groupSyncId = _cursor.getString(_cursorIndexOfGroupSyncId);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGroupSyncTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfGroupSyncTime);
        }
        _item.groupSyncTime = __dateConverter.toOffsetDateTime(_tmp_2);
        _result.add(_item);
      }
      // The caller owns the returned list; the cursor is closed just below, before the caller sees
      // the list.
      return _result;
    } finally {
      // Closing the cursor and releasing the statement both happen even if mapping a row throws.
      // The release returns the statement to Room's shared pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbGroupData> getGroupListNotSynced() {
    // Worked cases: updated time A with sync time NULL is selected; sync time B with updated time
    // A is selected; sync time A with updated time A is not selected. A row with a NULL updated
    // time and a non-NULL sync time is also left out, because comparing with NULL yields NULL
    // rather than true.
    final String _sql = "select * from group_data  where group_data.group_sync_time is null or group_data.group_sync_time != group_data.group_updated_time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfGroupColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_color_id");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_updated_time");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_created_time");
      final int _cursorIndexOfGroupSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_id");
      final int _cursorIndexOfGroupSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_time");
      final List<DbGroupData> _result = new ArrayList<DbGroupData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbGroupData _item;
        _item = new DbGroupData();
        _item.groupId = _cursor.getLong(_cursorIndexOfGroupId);
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _item.groupName = null;
        } else {
          _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        if (_cursor.isNull(_cursorIndexOfGroupColorId)) {
          _item.groupColorId = null;
        } else {
          _item.groupColorId = _cursor.getString(_cursorIndexOfGroupColorId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
        _item.updatedTime = __dateConverter.toOffsetDateTime(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _item.createdTime = __dateConverter.toOffsetDateTime(_tmp_1);
        if (_cursor.isNull(_cursorIndexOfGroupSyncId)) {
          _item.groupSyncId = null;
        } else {
          _item.groupSyncId = _cursor.getString(_cursorIndexOfGroupSyncId);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGroupSyncTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfGroupSyncTime);
        }
        _item.groupSyncTime = __dateConverter.toOffsetDateTime(_tmp_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DbGroupData getOldestNotSyncedGroupData() {
    // Only rows with no sync time are considered, in ascending order of updated time. In SQLite,
    // NULL updated times sort first, so such a row would be returned before any dated one.
    final String _sql = "select * from group_data where group_sync_time is null order by group_updated_time asc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfGroupColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_color_id");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_updated_time");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_created_time");
      final int _cursorIndexOfGroupSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_id");
      final int _cursorIndexOfGroupSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_time");
      final DbGroupData _result;
      // An empty result takes the else branch, so the caller gets null rather than an exception.
      if (_cursor.moveToFirst()) {
        _result = new DbGroupData();
        _result.groupId = _cursor.getLong(_cursorIndexOfGroupId);
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _result.groupName = null;
        } else {
          _result.groupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        if (_cursor.isNull(_cursorIndexOfGroupColorId)) {
          _result.groupColorId = null;
        } else {
          _result.groupColorId = _cursor.getString(_cursorIndexOfGroupColorId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
        _result.updatedTime = __dateConverter.toOffsetDateTime(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _result.createdTime = __dateConverter.toOffsetDateTime(_tmp_1);
        if (_cursor.isNull(_cursorIndexOfGroupSyncId)) {
          _result.groupSyncId = null;
        } else {
          _result.groupSyncId = _cursor.getString(_cursorIndexOfGroupSyncId);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGroupSyncTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfGroupSyncTime);
        }
        _result.groupSyncTime = __dateConverter.toOffsetDateTime(_tmp_2);
      } else {
        // null here means every group already has a sync time, or the table is empty.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DbGroupData getLastestSyncGroupData() {
    // Descending order puts NULL sync times last in SQLite. If at least one group has a sync time,
    // the one with the greatest text value is returned; if none do, some unsynced row is returned.
    // The result is null only for an empty table.
    final String _sql = "select * from group_data order by group_sync_time desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfGroupColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_color_id");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_updated_time");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_created_time");
      final int _cursorIndexOfGroupSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_id");
      final int _cursorIndexOfGroupSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_time");
      final DbGroupData _result;
      if (_cursor.moveToFirst()) {
        _result = new DbGroupData();
        _result.groupId = _cursor.getLong(_cursorIndexOfGroupId);
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _result.groupName = null;
        } else {
          _result.groupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        if (_cursor.isNull(_cursorIndexOfGroupColorId)) {
          _result.groupColorId = null;
        } else {
          _result.groupColorId = _cursor.getString(_cursorIndexOfGroupColorId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
        _result.updatedTime = __dateConverter.toOffsetDateTime(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _result.createdTime = __dateConverter.toOffsetDateTime(_tmp_1);
        if (_cursor.isNull(_cursorIndexOfGroupSyncId)) {
          _result.groupSyncId = null;
        } else {
          _result.groupSyncId = _cursor.getString(_cursorIndexOfGroupSyncId);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGroupSyncTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfGroupSyncTime);
        }
        // The sync time of the returned row may itself be null, as the case above shows, so
        // callers cannot assume it is set.
        _result.groupSyncTime = __dateConverter.toOffsetDateTime(_tmp_2);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbGroupData> getRecentGroupColors() {
    // The table alias has no effect on the columns read. Rows come back with the most recently
    // updated group first.
    final String _sql = "select * from group_data as groups_data order by group_updated_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfGroupColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_color_id");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_updated_time");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_created_time");
      final int _cursorIndexOfGroupSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_id");
      final int _cursorIndexOfGroupSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_time");
      final List<DbGroupData> _result = new ArrayList<DbGroupData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbGroupData _item;
        _item = new DbGroupData();
        _item.groupId = _cursor.getLong(_cursorIndexOfGroupId);
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _item.groupName = null;
        } else {
          _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        if (_cursor.isNull(_cursorIndexOfGroupColorId)) {
          _item.groupColorId = null;
        } else {
          _item.groupColorId = _cursor.getString(_cursorIndexOfGroupColorId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
        _item.updatedTime = __dateConverter.toOffsetDateTime(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _item.createdTime = __dateConverter.toOffsetDateTime(_tmp_1);
        if (_cursor.isNull(_cursorIndexOfGroupSyncId)) {
          _item.groupSyncId = null;
        } else {
          _item.groupSyncId = _cursor.getString(_cursorIndexOfGroupSyncId);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGroupSyncTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfGroupSyncTime);
        }
        _item.groupSyncTime = __dateConverter.toOffsetDateTime(_tmp_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbGroupDataCountQuery> getCurrentUsingGroupColors() {
    // Counts the memos per group, using only memos whose delete_type is 0. The filter group_id > 0
    // drops memos with group 0 and memos whose group row is missing, which makes the left join
    // behave like an inner join. Example: live memos in groups 2, 2 and 5, plus a memo in group 2
    // with a nonzero delete_type, give group 2 a count of 2 and group 5 a count of 1. A group with
    // no live memo does not appear.
    final String _sql = "select groups_data.*, count(*) as group_count from memo_data memo left join group_data as groups_data on memo.groups_id = groups_data.group_id where memo.delete_type = 0 and group_id > 0 group by group_id order by group_updated_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfGroupColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_color_id");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_updated_time");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_created_time");
      // group_count exists only in this query's result, as the alias of count(*). The sync columns
      // are not read here, so the returned objects carry neither a sync id nor a sync time.
      final int _cursorIndexOfGroupCount = CursorUtil.getColumnIndexOrThrow(_cursor, "group_count");
      final List<DbGroupDataCountQuery> _result = new ArrayList<DbGroupDataCountQuery>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbGroupDataCountQuery _item;
        _item = new DbGroupDataCountQuery();
        _item.groupId = _cursor.getLong(_cursorIndexOfGroupId);
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _item.groupName = null;
        } else {
          _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        if (_cursor.isNull(_cursorIndexOfGroupColorId)) {
          _item.groupColorId = null;
        } else {
          _item.groupColorId = _cursor.getString(_cursorIndexOfGroupColorId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
        _item.updatedTime = __dateConverter.toOffsetDateTime(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _item.createdTime = __dateConverter.toOffsetDateTime(_tmp_1);
        // Always at least 1, because a group is only returned when some memo row matched it.
        _item.groupCount = _cursor.getInt(_cursorIndexOfGroupCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbGroupData> getAllGroupList() {
    // Returns every group in no guaranteed order. An empty table gives an empty list.
    final String _sql = "select * from group_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfGroupColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_color_id");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_updated_time");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_created_time");
      final int _cursorIndexOfGroupSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_id");
      final int _cursorIndexOfGroupSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_time");
      final List<DbGroupData> _result = new ArrayList<DbGroupData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbGroupData _item;
        _item = new DbGroupData();
        _item.groupId = _cursor.getLong(_cursorIndexOfGroupId);
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _item.groupName = null;
        } else {
          _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        if (_cursor.isNull(_cursorIndexOfGroupColorId)) {
          _item.groupColorId = null;
        } else {
          _item.groupColorId = _cursor.getString(_cursorIndexOfGroupColorId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
        _item.updatedTime = __dateConverter.toOffsetDateTime(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _item.createdTime = __dateConverter.toOffsetDateTime(_tmp_1);
        if (_cursor.isNull(_cursorIndexOfGroupSyncId)) {
          _item.groupSyncId = null;
        } else {
          _item.groupSyncId = _cursor.getString(_cursorIndexOfGroupSyncId);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGroupSyncTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfGroupSyncTime);
        }
        _item.groupSyncTime = __dateConverter.toOffsetDateTime(_tmp_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DbGroupData getGroupItemByColorId(final String groupColorId) {
    // A null color id is bound as NULL, and comparing with NULL using = never matches, so a null
    // argument always returns null.
    final String _sql = "select * from group_data  where group_color_id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupColorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupColorId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfGroupColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_color_id");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_updated_time");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_created_time");
      final int _cursorIndexOfGroupSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_id");
      final int _cursorIndexOfGroupSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_time");
      final DbGroupData _result;
      // If several groups share the color id, the first row SQLite returns is used. The query has
      // no ORDER BY, so which of them that is has no fixed order.
      if (_cursor.moveToFirst()) {
        _result = new DbGroupData();
        _result.groupId = _cursor.getLong(_cursorIndexOfGroupId);
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _result.groupName = null;
        } else {
          _result.groupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        if (_cursor.isNull(_cursorIndexOfGroupColorId)) {
          _result.groupColorId = null;
        } else {
          _result.groupColorId = _cursor.getString(_cursorIndexOfGroupColorId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
        _result.updatedTime = __dateConverter.toOffsetDateTime(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _result.createdTime = __dateConverter.toOffsetDateTime(_tmp_1);
        if (_cursor.isNull(_cursorIndexOfGroupSyncId)) {
          _result.groupSyncId = null;
        } else {
          _result.groupSyncId = _cursor.getString(_cursorIndexOfGroupSyncId);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGroupSyncTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfGroupSyncTime);
        }
        _result.groupSyncTime = __dateConverter.toOffsetDateTime(_tmp_2);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DbGroupData getGroupItem(final int id) {
    final String _sql = "select * from group_data  where group_id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened and bound as a long to match the group_id column.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
      final int _cursorIndexOfGroupColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_color_id");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_updated_time");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_created_time");
      final int _cursorIndexOfGroupSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_id");
      final int _cursorIndexOfGroupSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "group_sync_time");
      final DbGroupData _result;
      if (_cursor.moveToFirst()) {
        _result = new DbGroupData();
        _result.groupId = _cursor.getLong(_cursorIndexOfGroupId);
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _result.groupName = null;
        } else {
          _result.groupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        if (_cursor.isNull(_cursorIndexOfGroupColorId)) {
          _result.groupColorId = null;
        } else {
          _result.groupColorId = _cursor.getString(_cursorIndexOfGroupColorId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
        _result.updatedTime = __dateConverter.toOffsetDateTime(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _result.createdTime = __dateConverter.toOffsetDateTime(_tmp_1);
        if (_cursor.isNull(_cursorIndexOfGroupSyncId)) {
          _result.groupSyncId = null;
        } else {
          _result.groupSyncId = _cursor.getString(_cursorIndexOfGroupSyncId);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGroupSyncTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfGroupSyncTime);
        }
        _result.groupSyncTime = __dateConverter.toOffsetDateTime(_tmp_2);
      } else {
        // No group with that id gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getAllGroupCount() {
    // count(*) always yields exactly one row, including 0 for an empty table.
    final String _sql = "select count(*) from group_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Fallback kept for a cursor with no row, which this query does not produce.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because the DateConverter is created directly as a field, so no converter has to be
    // supplied when the database is built.
    return Collections.emptyList();
  }
}
