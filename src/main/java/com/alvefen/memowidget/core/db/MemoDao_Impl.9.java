package com.alvefen.memowidget.core.db;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO that maps memo_data rows to DbMemoData by hand. Every query reads all columns by name,
 * so a column rename in the table must be matched in each of the three mapping blocks below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MemoDao_Impl implements MemoDao {
  // The database that all three queries run against.
  private final RoomDatabase __db;

  // A single DateConverter instance is shared by every timestamp read in this class.
  private final DateConverter __dateConverter = new DateConverter();

  @Override
  public DbMemoData getMemoItem(int id) {
    final String _sql = "select * from memo_data where id = (?)";
    // The argument count passed to acquire must equal the number of ? placeholders in _sql, which
    // here is one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indexes start at 1, and the int id is widened to long for binding.
    _statement.bindLong(_argIndex, id);
    // Throws if this blocking read is issued from inside a suspending Room transaction on this
    // thread.
    __db.assertNotSuspendingTransaction();
    // The false flag means the cursor is not copied into memory first, and the null means no
    // cancellation signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, because select * gives no fixed order. A
      // missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMemoContent = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_content");
      final int _cursorIndexOfMemoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_title");
      final int _cursorIndexOfTodoContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "todo_content_json");
      final int _cursorIndexOfMemoType = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_type");
      final int _cursorIndexOfDeleteType = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_type");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groups_id");
      final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pin_memo");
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
      final DbMemoData _result;
      // An empty result leaves moveToFirst false and the method returns null. Any rows after the
      // first are ignored.
      if (_cursor.moveToFirst()) {
        final DbNotificationData _tmpNotificationData;
        // The notification group is null only when all three noti_ columns are NULL. If any one of
        // them holds a value, an object is built and all three are read.
        if (!(_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh))) {
          _tmpNotificationData = new DbNotificationData();
          final boolean _tmpIsShowNotification;
          // Integer flags become booleans by comparing with zero, so 1, 2 or -1 all read as true
          // and only 0 reads as false.
          _tmpIsShowNotification = _cursor.getInt(_cursorIndexOfIsShowNotification) != 0;
          _tmpNotificationData.isShowNotification = _tmpIsShowNotification;
          _tmpNotificationData.iconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
          final boolean _tmpIsPriorityHigh;
          _tmpIsPriorityHigh = _cursor.getInt(_cursorIndexOfIsPriorityHigh) != 0;
          _tmpNotificationData.isPriorityHigh = _tmpIsPriorityHigh;
        } else {
          _tmpNotificationData = null;
        }
        _result = new DbMemoData();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        // Nullable text columns are checked with isNull first, so a NULL column becomes a null
        // field.
        if (_cursor.isNull(_cursorIndexOfMemoContent)) {
          _result.memoContent = null;
        } else {
          _result.memoContent = _cursor.getString(_cursorIndexOfMemoContent);
        }
        if (_cursor.isNull(_cursorIndexOfMemoTitle)) {
          _result.memoTitle = null;
        } else {
          _result.memoTitle = _cursor.getString(_cursorIndexOfMemoTitle);
        }
        if (_cursor.isNull(_cursorIndexOfTodoContentJson)) {
          _result.todoContentJson = null;
        } else {
          _result.todoContentJson = _cursor.getString(_cursorIndexOfTodoContentJson);
        }
        if (_cursor.isNull(_cursorIndexOfMemoType)) {
          _result.memoType = null;
        } else {
          _result.memoType = _cursor.getString(_cursorIndexOfMemoType);
        }
        // delete_type is stored as an integer and mapped through DeleteTypeConverter. getMemoList
        // keeps only rows where this column is 0.
        _result.deleteType = DeleteTypeConverter.toDeleteType(_cursor.getInt(_cursorIndexOfDeleteType));
        final long _tmpGroupId;
        // The groups_id column is read as a long into groupId. Note that the column name differs
        // from the field name.
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _result.groupId = _tmpGroupId;
        final boolean _tmpIsPinned;
        // The pinned flag is stored in is_pin_memo as an integer. Any nonzero value means pinned.
        _tmpIsPinned = _cursor.getInt(_cursorIndexOfIsPinned) != 0;
        _result.isPinned = _tmpIsPinned;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPinnedTime);
        }
        // Timestamps are stored as text, and DateConverter turns them into OffsetDateTime. A NULL
        // column is passed to the converter as a null string.
        _result.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_1);
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _result.imagePath = null;
        } else {
          _result.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        // sort_order is read as a plain int with no NULL branch, unlike the text columns.
        _result.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final boolean _tmpIsShowFirstScreen;
        _tmpIsShowFirstScreen = _cursor.getInt(_cursorIndexOfIsShowFirstScreen) != 0;
        _result.isShowFirstScreen = _tmpIsShowFirstScreen;
        final boolean _tmpIsShowCompletedTodo;
        _tmpIsShowCompletedTodo = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo) != 0;
        _result.isShowCompletedTodo = _tmpIsShowCompletedTodo;
        if (_cursor.isNull(_cursorIndexOfFilesJson)) {
          _result.filesJson = null;
        } else {
          _result.filesJson = _cursor.getString(_cursorIndexOfFilesJson);
        }
        if (_cursor.isNull(_cursorIndexOfCoverPath)) {
          _result.coverPath = null;
        } else {
          _result.coverPath = _cursor.getString(_cursorIndexOfCoverPath);
        }
        if (_cursor.isNull(_cursorIndexOfSyncId)) {
          _result.syncId = null;
        } else {
          _result.syncId = _cursor.getString(_cursorIndexOfSyncId);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSyncTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSyncTime);
        }
        _result.syncTime = __dateConverter.toOffsetDateTime(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
        _result.updatedTime = __dateConverter.toOffsetDateTime(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _result.createdTime = __dateConverter.toOffsetDateTime(_tmp_4);
        // The notification group is built before the memo object and attached here at the end.
        _result.notificationData = _tmpNotificationData;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to Room's pool. The statement
      // must not be touched after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DbMemoData getMemoItemOrNull(int id) {
    final String _sql = "select * from memo_data where id = (?)";
    // One placeholder, so the argument count is 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Throws if called from inside a suspending Room transaction on this thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are looked up by name, and a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMemoContent = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_content");
      final int _cursorIndexOfMemoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_title");
      final int _cursorIndexOfTodoContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "todo_content_json");
      final int _cursorIndexOfMemoType = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_type");
      final int _cursorIndexOfDeleteType = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_type");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groups_id");
      final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pin_memo");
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
      final DbMemoData _result;
      // No matching row gives null rather than an exception.
      if (_cursor.moveToFirst()) {
        final DbNotificationData _tmpNotificationData;
        // Same all-NULL rule as getMemoItem. Only a row whose three noti_ columns are all NULL
        // gets null notificationData.
        if (!(_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh))) {
          _tmpNotificationData = new DbNotificationData();
          final boolean _tmpIsShowNotification;
          _tmpIsShowNotification = _cursor.getInt(_cursorIndexOfIsShowNotification) != 0;
          _tmpNotificationData.isShowNotification = _tmpIsShowNotification;
          _tmpNotificationData.iconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
          final boolean _tmpIsPriorityHigh;
          _tmpIsPriorityHigh = _cursor.getInt(_cursorIndexOfIsPriorityHigh) != 0;
          _tmpNotificationData.isPriorityHigh = _tmpIsPriorityHigh;
        } else {
          _tmpNotificationData = null;
        }
        _result = new DbMemoData();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfMemoContent)) {
          _result.memoContent = null;
        } else {
          _result.memoContent = _cursor.getString(_cursorIndexOfMemoContent);
        }
        if (_cursor.isNull(_cursorIndexOfMemoTitle)) {
          _result.memoTitle = null;
        } else {
          _result.memoTitle = _cursor.getString(_cursorIndexOfMemoTitle);
        }
        if (_cursor.isNull(_cursorIndexOfTodoContentJson)) {
          _result.todoContentJson = null;
        } else {
          _result.todoContentJson = _cursor.getString(_cursorIndexOfTodoContentJson);
        }
        if (_cursor.isNull(_cursorIndexOfMemoType)) {
          _result.memoType = null;
        } else {
          _result.memoType = _cursor.getString(_cursorIndexOfMemoType);
        }
        _result.deleteType = DeleteTypeConverter.toDeleteType(_cursor.getInt(_cursorIndexOfDeleteType));
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _result.groupId = _tmpGroupId;
        final boolean _tmpIsPinned;
        _tmpIsPinned = _cursor.getInt(_cursorIndexOfIsPinned) != 0;
        _result.isPinned = _tmpIsPinned;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPinnedTime);
        }
        _result.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_1);
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _result.imagePath = null;
        } else {
          _result.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _result.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final boolean _tmpIsShowFirstScreen;
        _tmpIsShowFirstScreen = _cursor.getInt(_cursorIndexOfIsShowFirstScreen) != 0;
        _result.isShowFirstScreen = _tmpIsShowFirstScreen;
        final boolean _tmpIsShowCompletedTodo;
        _tmpIsShowCompletedTodo = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo) != 0;
        _result.isShowCompletedTodo = _tmpIsShowCompletedTodo;
        if (_cursor.isNull(_cursorIndexOfFilesJson)) {
          _result.filesJson = null;
        } else {
          _result.filesJson = _cursor.getString(_cursorIndexOfFilesJson);
        }
        if (_cursor.isNull(_cursorIndexOfCoverPath)) {
          _result.coverPath = null;
        } else {
          _result.coverPath = _cursor.getString(_cursorIndexOfCoverPath);
        }
        if (_cursor.isNull(_cursorIndexOfSyncId)) {
          _result.syncId = null;
        } else {
          _result.syncId = _cursor.getString(_cursorIndexOfSyncId);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSyncTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSyncTime);
        }
        _result.syncTime = __dateConverter.toOffsetDateTime(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
        _result.updatedTime = __dateConverter.toOffsetDateTime(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _result.createdTime = __dateConverter.toOffsetDateTime(_tmp_4);
        _result.notificationData = _tmpNotificationData;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first, then the statement goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DbMemoData> getMemoList() {
    final String _sql = "select * from memo_data where delete_type = 0";
    // No placeholders, so the argument count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if called from inside a suspending Room transaction on this thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is resolved once here, not once per row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMemoContent = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_content");
      final int _cursorIndexOfMemoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_title");
      final int _cursorIndexOfTodoContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "todo_content_json");
      final int _cursorIndexOfMemoType = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_type");
      final int _cursorIndexOfDeleteType = CursorUtil.getColumnIndexOrThrow(_cursor, "delete_type");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groups_id");
      final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pin_memo");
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
      // The list is sized from the row count. An empty result returns an empty list, never null.
      final List<DbMemoData> _result = new ArrayList<DbMemoData>(_cursor.getCount());
      // A fresh cursor sits before the first row, so the first moveToNext lands on row one.
      while (_cursor.moveToNext()) {
        final DbNotificationData _tmpNotificationData;
        // Same all-NULL rule as the single-row reads. The three mapping blocks must stay in step
        // when a column is added.
        if (!(_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh))) {
          _tmpNotificationData = new DbNotificationData();
          final boolean _tmpIsShowNotification;
          _tmpIsShowNotification = _cursor.getInt(_cursorIndexOfIsShowNotification) != 0;
          _tmpNotificationData.isShowNotification = _tmpIsShowNotification;
          _tmpNotificationData.iconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
          final boolean _tmpIsPriorityHigh;
          _tmpIsPriorityHigh = _cursor.getInt(_cursorIndexOfIsPriorityHigh) != 0;
          _tmpNotificationData.isPriorityHigh = _tmpIsPriorityHigh;
        } else {
          _tmpNotificationData = null;
        }
        // A new DbMemoData is made for each row, so no objects are shared between list entries.
        final DbMemoData _item;
        _item = new DbMemoData();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfMemoContent)) {
          _item.memoContent = null;
        } else {
          _item.memoContent = _cursor.getString(_cursorIndexOfMemoContent);
        }
        if (_cursor.isNull(_cursorIndexOfMemoTitle)) {
          _item.memoTitle = null;
        } else {
          _item.memoTitle = _cursor.getString(_cursorIndexOfMemoTitle);
        }
        if (_cursor.isNull(_cursorIndexOfTodoContentJson)) {
          _item.todoContentJson = null;
        } else {
          _item.todoContentJson = _cursor.getString(_cursorIndexOfTodoContentJson);
        }
        if (_cursor.isNull(_cursorIndexOfMemoType)) {
          _item.memoType = null;
        } else {
          _item.memoType = _cursor.getString(_cursorIndexOfMemoType);
        }
        _item.deleteType = DeleteTypeConverter.toDeleteType(_cursor.getInt(_cursorIndexOfDeleteType));
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        _item.groupId = _tmpGroupId;
        final boolean _tmpIsPinned;
        _tmpIsPinned = _cursor.getInt(_cursorIndexOfIsPinned) != 0;
        _item.isPinned = _tmpIsPinned;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPinnedTime);
        }
        _item.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_1);
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _item.imagePath = null;
        } else {
          _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _item.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final boolean _tmpIsShowFirstScreen;
        _tmpIsShowFirstScreen = _cursor.getInt(_cursorIndexOfIsShowFirstScreen) != 0;
        _item.isShowFirstScreen = _tmpIsShowFirstScreen;
        final boolean _tmpIsShowCompletedTodo;
        _tmpIsShowCompletedTodo = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo) != 0;
        _item.isShowCompletedTodo = _tmpIsShowCompletedTodo;
        if (_cursor.isNull(_cursorIndexOfFilesJson)) {
          _item.filesJson = null;
        } else {
          _item.filesJson = _cursor.getString(_cursorIndexOfFilesJson);
        }
        if (_cursor.isNull(_cursorIndexOfCoverPath)) {
          _item.coverPath = null;
        } else {
          _item.coverPath = _cursor.getString(_cursorIndexOfCoverPath);
        }
        if (_cursor.isNull(_cursorIndexOfSyncId)) {
          _item.syncId = null;
        } else {
          _item.syncId = _cursor.getString(_cursorIndexOfSyncId);
        }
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
      // The cursor is closed, then the statement is released, even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
