package com.alvefen.memowidget.core.db;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads memo_data rows into DbMemoData objects. All three queries select every column and map each
 * row the same way, so a schema change has to be repeated in each mapping block. Each call returns
 * a new list, which is empty, never null, when no row matches.
 */
public final class MemoDao_Impl implements MemoDao {
  private final RoomDatabase __db;

  /**
   * Date columns are stored as text and turned into OffsetDateTime through this converter. A null
   * column is passed on to it as null.
   */
  private final DateConverter __dateConverter = new DateConverter();

  @Override
  public List<DbMemoData> getMemoListNotConflicted() {
    // In SQL, `delete_type != 3` is NULL for a null delete_type, so rows with a null delete_type
    // are dropped along with those equal to 3.
    final String _sql = "select * from memo_data where delete_type != 3";
    // The SQL takes no bind arguments, hence 0. The statement comes from Room's shared pool and
    // must be released when done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if this blocking call runs inside a suspending transaction, before any
    // query is issued.
    __db.assertNotSuspendingTransaction();
    // The false argument keeps the cursor as returned instead of copying it into memory. The null
    // means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once per query, not per row. A column missing from the table
      // throws here before any row is read. The names must match the table's own spelling, e.g.
      // groups_id and is_pin_memo.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMemoContent = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_content");
      final int _cursorIndexOfMemoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_title");
      final int _cursorIndexOfTodoContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "todo_content_json");
      final int _cursorIndexOfMemoType = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_type");
      final int _cursorIndexOfDeleteType = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_type");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groups_id");
      final int _cursorIndexOfIsPinnedMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pin_memo");
      final int _cursorIndexOfPinnedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_time");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
      final int _cursorIndexOfIsShowFirstScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show_firstscreen");
      final int _cursorIndexOfIsShowCompletedTodo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show_completed_todo");
      final int _cursorIndexOfFilesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "files_json");
      final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_path");
      final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_id");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_time");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_time");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
      final int _cursorIndexOfIsShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_is_show");
      final int _cursorIndexOfIconShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_icon_show_type");
      final int _cursorIndexOfIsPriorityHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_is_priory_high");
      // Sized from the cursor's row count so the list does not grow while filling.
      final List<DbMemoData> _result = new ArrayList<DbMemoData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbMemoData _item;
        final DbNotificationData _tmpNotificationData;
        // The embedded notification object stays null only when all three noti_ columns are null.
        // If any one of them holds a value, the object is built and all three are read with
        // getInt. For a null in the other two, what getInt returns is left to the cursor
        // implementation.
        if (_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
          _tmpNotificationData = null;
        } else {
          _tmpNotificationData = new DbNotificationData();
          final boolean _tmpIsShowNotification;
          // Any nonzero integer reads as true, so a stored 2 gives true just as 1 does.
          _tmpIsShowNotification = _cursor.getInt(_cursorIndexOfIsShowNotification) != 0;
          _tmpNotificationData.isShowNotification = _tmpIsShowNotification;
          final int _tmpIconShowType;
          _tmpIconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
          _tmpNotificationData.iconShowType = _tmpIconShowType;
          final boolean _tmpIsPriorityHigh;
          _tmpIsPriorityHigh = _cursor.getInt(_cursorIndexOfIsPriorityHigh) != 0;
          _tmpNotificationData.isPriorityHigh = _tmpIsPriorityHigh;
        }
        _item = new DbMemoData();
        final int _tmpId;
        // id, delete_type, groups_id, is_pin_memo, sort_order and the two is_show_ flags are read
        // without a null check.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpMemoContent;
        if (_cursor.isNull(_cursorIndexOfMemoContent)) {
          _tmpMemoContent = null;
        } else {
          _tmpMemoContent = _cursor.getString(_cursorIndexOfMemoContent);
        }
        _item.memoContent = _tmpMemoContent;
        final String _tmpMemoTitle;
        if (_cursor.isNull(_cursorIndexOfMemoTitle)) {
          _tmpMemoTitle = null;
        } else {
          _tmpMemoTitle = _cursor.getString(_cursorIndexOfMemoTitle);
        }
        _item.memoTitle = _tmpMemoTitle;
        final String _tmpTodoContentJson;
        if (_cursor.isNull(_cursorIndexOfTodoContentJson)) {
          _tmpTodoContentJson = null;
        } else {
          _tmpTodoContentJson = _cursor.getString(_cursorIndexOfTodoContentJson);
        }
        _item.todoContentJson = _tmpTodoContentJson;
        final String _tmpMemoType;
        if (_cursor.isNull(_cursorIndexOfMemoType)) {
          _tmpMemoType = null;
        } else {
          _tmpMemoType = _cursor.getString(_cursorIndexOfMemoType);
        }
        _item.memoType = _tmpMemoType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeleteType);
        // delete_type is read as a plain int and turned into the field's type by
        // DeleteTypeConverter.
        _item.deleteType = DeleteTypeConverter.toDeleteType(_tmp);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _item.groupId = _tmpGroupId;
        final boolean _tmpIsPinned;
        _tmpIsPinned = _cursor.getInt(_cursorIndexOfIsPinnedMemo) != 0;
        _item.isPinned = _tmpIsPinned;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPinnedTime);
        }
        // pinned_time, sync_time, updated_time and created_time all follow this pattern: a null
        // check, then getString, then the converter.
        _item.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_1);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _item.imagePath = _tmpImagePath;
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        _item.sortOrder = _tmpSortOrder;
        final boolean _tmpIsShowFirstScreen;
        _tmpIsShowFirstScreen = _cursor.getInt(_cursorIndexOfIsShowFirstScreen) != 0;
        _item.isShowFirstScreen = _tmpIsShowFirstScreen;
        final boolean _tmpIsShowCompletedTodo;
        _tmpIsShowCompletedTodo = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo) != 0;
        _item.isShowCompletedTodo = _tmpIsShowCompletedTodo;
        final String _tmpFilesJson;
        if (_cursor.isNull(_cursorIndexOfFilesJson)) {
          _tmpFilesJson = null;
        } else {
          _tmpFilesJson = _cursor.getString(_cursorIndexOfFilesJson);
        }
        _item.filesJson = _tmpFilesJson;
        final String _tmpCoverPath;
        if (_cursor.isNull(_cursorIndexOfCoverPath)) {
          _tmpCoverPath = null;
        } else {
          _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
        }
        _item.coverPath = _tmpCoverPath;
        final String _tmpSyncId;
        if (_cursor.isNull(_cursorIndexOfSyncId)) {
          _tmpSyncId = null;
        } else {
          _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId);
        }
        _item.syncId = _tmpSyncId;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSyncTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSyncTime);
        }
        _item.syncTime = __dateConverter.toOffsetDateTime(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
        _item.updatedTime = __dateConverter.toOffsetDateTime(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _item.createdTime = __dateConverter.toOffsetDateTime(_tmp_4);
        // The notification object built at the top of the loop is attached only after all plain
        // columns are set.
        _item.notificationData = _tmpNotificationData;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on any exception from the mapping. The cursor is closed before the
      // pooled statement is released, and the statement must not be touched afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbMemoData> getMemoListNotSynced() {
    // A row counts as unsynced when it has never been synced (sync_time null) or its stored
    // sync_time text differs from updated_time. If sync_time and updated_time hold the same
    // string, the row is skipped. If updated_time was rewritten to a different string, the row is
    // returned. If sync_time is set but updated_time is null, `!=` yields NULL in SQL, so that row
    // is left out.
    final String _sql = "select * from memo_data memo where memo.delete_type != 3 and (memo.sync_time is null or memo.sync_time != memo.updated_time)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same transaction check as in getMemoListNotConflicted.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMemoContent = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_content");
      final int _cursorIndexOfMemoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_title");
      final int _cursorIndexOfTodoContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "todo_content_json");
      final int _cursorIndexOfMemoType = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_type");
      final int _cursorIndexOfDeleteType = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_type");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groups_id");
      final int _cursorIndexOfIsPinnedMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pin_memo");
      final int _cursorIndexOfPinnedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_time");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
      final int _cursorIndexOfIsShowFirstScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show_firstscreen");
      final int _cursorIndexOfIsShowCompletedTodo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show_completed_todo");
      final int _cursorIndexOfFilesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "files_json");
      final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_path");
      final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_id");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_time");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_time");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
      final int _cursorIndexOfIsShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_is_show");
      final int _cursorIndexOfIconShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_icon_show_type");
      final int _cursorIndexOfIsPriorityHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_is_priory_high");
      final List<DbMemoData> _result = new ArrayList<DbMemoData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbMemoData _item;
        final DbNotificationData _tmpNotificationData;
        // Same rule as above: the notification object is null only when all three noti_ columns
        // are null.
        if (_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
          _tmpNotificationData = null;
        } else {
          _tmpNotificationData = new DbNotificationData();
          final boolean _tmpIsShowNotification;
          _tmpIsShowNotification = _cursor.getInt(_cursorIndexOfIsShowNotification) != 0;
          _tmpNotificationData.isShowNotification = _tmpIsShowNotification;
          final int _tmpIconShowType;
          _tmpIconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
          _tmpNotificationData.iconShowType = _tmpIconShowType;
          final boolean _tmpIsPriorityHigh;
          _tmpIsPriorityHigh = _cursor.getInt(_cursorIndexOfIsPriorityHigh) != 0;
          _tmpNotificationData.isPriorityHigh = _tmpIsPriorityHigh;
        }
        _item = new DbMemoData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpMemoContent;
        if (_cursor.isNull(_cursorIndexOfMemoContent)) {
          _tmpMemoContent = null;
        } else {
          _tmpMemoContent = _cursor.getString(_cursorIndexOfMemoContent);
        }
        _item.memoContent = _tmpMemoContent;
        final String _tmpMemoTitle;
        if (_cursor.isNull(_cursorIndexOfMemoTitle)) {
          _tmpMemoTitle = null;
        } else {
          _tmpMemoTitle = _cursor.getString(_cursorIndexOfMemoTitle);
        }
        _item.memoTitle = _tmpMemoTitle;
        final String _tmpTodoContentJson;
        if (_cursor.isNull(_cursorIndexOfTodoContentJson)) {
          _tmpTodoContentJson = null;
        } else {
          _tmpTodoContentJson = _cursor.getString(_cursorIndexOfTodoContentJson);
        }
        _item.todoContentJson = _tmpTodoContentJson;
        final String _tmpMemoType;
        if (_cursor.isNull(_cursorIndexOfMemoType)) {
          _tmpMemoType = null;
        } else {
          _tmpMemoType = _cursor.getString(_cursorIndexOfMemoType);
        }
        _item.memoType = _tmpMemoType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeleteType);
        _item.deleteType = DeleteTypeConverter.toDeleteType(_tmp);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _item.groupId = _tmpGroupId;
        final boolean _tmpIsPinned;
        _tmpIsPinned = _cursor.getInt(_cursorIndexOfIsPinnedMemo) != 0;
        _item.isPinned = _tmpIsPinned;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPinnedTime);
        }
        _item.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_1);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _item.imagePath = _tmpImagePath;
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        _item.sortOrder = _tmpSortOrder;
        final boolean _tmpIsShowFirstScreen;
        _tmpIsShowFirstScreen = _cursor.getInt(_cursorIndexOfIsShowFirstScreen) != 0;
        _item.isShowFirstScreen = _tmpIsShowFirstScreen;
        final boolean _tmpIsShowCompletedTodo;
        _tmpIsShowCompletedTodo = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo) != 0;
        _item.isShowCompletedTodo = _tmpIsShowCompletedTodo;
        final String _tmpFilesJson;
        if (_cursor.isNull(_cursorIndexOfFilesJson)) {
          _tmpFilesJson = null;
        } else {
          _tmpFilesJson = _cursor.getString(_cursorIndexOfFilesJson);
        }
        _item.filesJson = _tmpFilesJson;
        final String _tmpCoverPath;
        if (_cursor.isNull(_cursorIndexOfCoverPath)) {
          _tmpCoverPath = null;
        } else {
          _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
        }
        _item.coverPath = _tmpCoverPath;
        final String _tmpSyncId;
        if (_cursor.isNull(_cursorIndexOfSyncId)) {
          _tmpSyncId = null;
        } else {
          _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId);
        }
        _item.syncId = _tmpSyncId;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSyncTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSyncTime);
        }
        _item.syncTime = __dateConverter.toOffsetDateTime(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
        _item.updatedTime = __dateConverter.toOffsetDateTime(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _item.createdTime = __dateConverter.toOffsetDateTime(_tmp_4);
        _item.notificationData = _tmpNotificationData;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing here follows the same order as in getMemoListNotConflicted.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbMemoData> getMemoListNotavailableSyncId() {
    // Unlike the other two queries, this one has no delete_type filter. Rows of every delete type
    // come back as long as sync_id is null.
    final String _sql = "select * from memo_data memo where memo.sync_id is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMemoContent = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_content");
      final int _cursorIndexOfMemoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_title");
      final int _cursorIndexOfTodoContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "todo_content_json");
      final int _cursorIndexOfMemoType = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_type");
      final int _cursorIndexOfDeleteType = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_type");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groups_id");
      final int _cursorIndexOfIsPinnedMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pin_memo");
      final int _cursorIndexOfPinnedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_time");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
      final int _cursorIndexOfIsShowFirstScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show_firstscreen");
      final int _cursorIndexOfIsShowCompletedTodo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show_completed_todo");
      final int _cursorIndexOfFilesJson = CursorUtil.getColumnIndexOrThrow(_cursor, "files_json");
      final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_path");
      final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_id");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_time");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_time");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
      final int _cursorIndexOfIsShowNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_is_show");
      final int _cursorIndexOfIconShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_icon_show_type");
      final int _cursorIndexOfIsPriorityHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "noti_is_priory_high");
      final List<DbMemoData> _result = new ArrayList<DbMemoData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbMemoData _item;
        final DbNotificationData _tmpNotificationData;
        // Same all-three-null rule for the notification object as in the other queries.
        if (_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
          _tmpNotificationData = null;
        } else {
          _tmpNotificationData = new DbNotificationData();
          final boolean _tmpIsShowNotification;
          _tmpIsShowNotification = _cursor.getInt(_cursorIndexOfIsShowNotification) != 0;
          _tmpNotificationData.isShowNotification = _tmpIsShowNotification;
          final int _tmpIconShowType;
          _tmpIconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
          _tmpNotificationData.iconShowType = _tmpIconShowType;
          final boolean _tmpIsPriorityHigh;
          _tmpIsPriorityHigh = _cursor.getInt(_cursorIndexOfIsPriorityHigh) != 0;
          _tmpNotificationData.isPriorityHigh = _tmpIsPriorityHigh;
        }
        _item = new DbMemoData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpMemoContent;
        if (_cursor.isNull(_cursorIndexOfMemoContent)) {
          _tmpMemoContent = null;
        } else {
          _tmpMemoContent = _cursor.getString(_cursorIndexOfMemoContent);
        }
        _item.memoContent = _tmpMemoContent;
        final String _tmpMemoTitle;
        if (_cursor.isNull(_cursorIndexOfMemoTitle)) {
          _tmpMemoTitle = null;
        } else {
          _tmpMemoTitle = _cursor.getString(_cursorIndexOfMemoTitle);
        }
        _item.memoTitle = _tmpMemoTitle;
        final String _tmpTodoContentJson;
        if (_cursor.isNull(_cursorIndexOfTodoContentJson)) {
          _tmpTodoContentJson = null;
        } else {
          _tmpTodoContentJson = _cursor.getString(_cursorIndexOfTodoContentJson);
        }
        _item.todoContentJson = _tmpTodoContentJson;
        final String _tmpMemoType;
        if (_cursor.isNull(_cursorIndexOfMemoType)) {
          _tmpMemoType = null;
        } else {
          _tmpMemoType = _cursor.getString(_cursorIndexOfMemoType);
        }
        _item.memoType = _tmpMemoType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeleteType);
        _item.deleteType = DeleteTypeConverter.toDeleteType(_tmp);
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _item.groupId = _tmpGroupId;
        final boolean _tmpIsPinned;
        _tmpIsPinned = _cursor.getInt(_cursorIndexOfIsPinnedMemo) != 0;
        _item.isPinned = _tmpIsPinned;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPinnedTime);
        }
        _item.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_1);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _item.imagePath = _tmpImagePath;
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        _item.sortOrder = _tmpSortOrder;
        final boolean _tmpIsShowFirstScreen;
        _tmpIsShowFirstScreen = _cursor.getInt(_cursorIndexOfIsShowFirstScreen) != 0;
        _item.isShowFirstScreen = _tmpIsShowFirstScreen;
        final boolean _tmpIsShowCompletedTodo;
        _tmpIsShowCompletedTodo = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo) != 0;
        _item.isShowCompletedTodo = _tmpIsShowCompletedTodo;
        final String _tmpFilesJson;
        if (_cursor.isNull(_cursorIndexOfFilesJson)) {
          _tmpFilesJson = null;
        } else {
          _tmpFilesJson = _cursor.getString(_cursorIndexOfFilesJson);
        }
        _item.filesJson = _tmpFilesJson;
        final String _tmpCoverPath;
        if (_cursor.isNull(_cursorIndexOfCoverPath)) {
          _tmpCoverPath = null;
        } else {
          _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
        }
        _item.coverPath = _tmpCoverPath;
        final String _tmpSyncId;
        if (_cursor.isNull(_cursorIndexOfSyncId)) {
          _tmpSyncId = null;
        } else {
          _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId);
        }
        _item.syncId = _tmpSyncId;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSyncTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSyncTime);
        }
        _item.syncTime = __dateConverter.toOffsetDateTime(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
        _item.updatedTime = __dateConverter.toOffsetDateTime(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _item.createdTime = __dateConverter.toOffsetDateTime(_tmp_4);
        _item.notificationData = _tmpNotificationData;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup order as the other queries.
      _cursor.close();
      _statement.release();
    }
  }
}
