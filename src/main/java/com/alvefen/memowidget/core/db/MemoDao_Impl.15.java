package com.alvefen.memowidget.core.db;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for memo rows, with a join that loads each memo's widget settings. Every method
 * here is blocking and runs on the calling thread.
 */
public final class MemoDao_Impl implements MemoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DbMemoData> __insertionAdapterOfDbMemoData;

  /**
   * A single converter instance is shared by every read in this DAO.
   */
  private final DateConverter __dateConverter = new DateConverter();

  @Override
  public void insert(final DbMemoData data) {
    // Room rejects this blocking call if a coroutine-based transaction is open, instead of letting
    // it run outside that transaction.
    __db.assertNotSuspendingTransaction();
    // The insert runs inside an explicit transaction. If the adapter throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDbMemoData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<DbMemoData> dataList) {
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. Either every element is inserted or, on an
    // exception, none are kept.
    __db.beginTransaction();
    try {
      // An empty list still opens and commits a transaction, but it writes no rows.
      __insertionAdapterOfDbMemoData.insert(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DbMemoWidgetData> getMemoWithWidgetList(final int memoId) {
    // Each result row is one memo joined with one of its widgets. A memo with two widgets gives
    // two items that carry the same memo fields. A memo with no widget gives one item whose widget
    // columns are all NULL. An id with no memo gives an empty list.
    final String _sql = "select * from memo_data memo left join widget_data widget on memo.id = widget.memo_id where memo.id = (?)";
    // The argument count passed here must match the single placeholder in the query. The statement
    // comes from a shared pool and is given back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, memoId);
    __db.assertNotSuspendingTransaction();
    // The cursor is used as returned rather than copied, and no cancellation signal is passed, so
    // the query runs to completion on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All column indexes are resolved once before the loop. getColumnIndexOrThrow fails the
      // whole query if a column name no longer exists, so renaming a column in the schema must be
      // mirrored here.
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
      final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_id");
      final int _cursorIndexOfWidgetSize = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_size");
      final int _cursorIndexOfMemoId = CursorUtil.getColumnIndexOrThrow(_cursor, "memo_id");
      final int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "text_size");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
      final int _cursorIndexOfTextShadow = CursorUtil.getColumnIndexOrThrow(_cursor, "text_shadow");
      final int _cursorIndexOfHAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "halign");
      final int _cursorIndexOfVAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "valign");
      final int _cursorIndexOfIsTextBold = CursorUtil.getColumnIndexOrThrow(_cursor, "is_text_bold");
      final int _cursorIndexOfIsTextItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_text_italic");
      final int _cursorIndexOfIsTextUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_text_underline");
      final int _cursorIndexOfIsCustomBg = CursorUtil.getColumnIndexOrThrow(_cursor, "is_custom_bg");
      final int _cursorIndexOfIsBorder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_border");
      final int _cursorIndexOfIsClassic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_classic");
      final int _cursorIndexOfBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "border_color");
      final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_color");
      final int _cursorIndexOfBgPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "bg_preset");
      final int _cursorIndexOfIsUsingListView = CursorUtil.getColumnIndexOrThrow(_cursor, "is_using_listview");
      // Columns are looked up by name across both joined tables, so the widget's creation time
      // must keep a name distinct from the memo's created_time. A shared name would make the
      // lookup match only one of the two columns.
      final int _cursorIndexOfCreatedTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_created_time");
      final int _cursorIndexOfBackgroundImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image_path");
      final int _cursorIndexOfUseBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "use_background_image");
      // The list is sized up front to the row count, so it holds one item per joined row.
      final List<DbMemoWidgetData> _result = new ArrayList<DbMemoWidgetData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DbMemoWidgetData _item;
        _item = new DbMemoWidgetData();
        final DbMemoData _tmpDbMemoData;
        // Memo data is built if any memo column is non-NULL. Because the where clause filters on
        // memo.id, a returned row always carries the memo's own columns, so this branch is the one
        // taken in practice.
        if (!_cursor.isNull(_cursorIndexOfId) || !_cursor.isNull(_cursorIndexOfMemoContent) || !_cursor.isNull(_cursorIndexOfMemoTitle) || !_cursor.isNull(_cursorIndexOfTodoContentJson) || !_cursor.isNull(_cursorIndexOfMemoType) || !_cursor.isNull(_cursorIndexOfDeleteType) || !_cursor.isNull(_cursorIndexOfGroupId) || !_cursor.isNull(_cursorIndexOfIsPinned) || !_cursor.isNull(_cursorIndexOfPinnedTime) || !_cursor.isNull(_cursorIndexOfImagePath) || !_cursor.isNull(_cursorIndexOfSortOrder) || !_cursor.isNull(_cursorIndexOfIsShowFirstScreen) || !_cursor.isNull(_cursorIndexOfIsShowCompletedTodo) || !_cursor.isNull(_cursorIndexOfFilesJson) || !_cursor.isNull(_cursorIndexOfCoverPath) || !_cursor.isNull(_cursorIndexOfSyncId) || !_cursor.isNull(_cursorIndexOfSyncTime) || !_cursor.isNull(_cursorIndexOfUpdatedTime) || !_cursor.isNull(_cursorIndexOfCreatedTime) || !_cursor.isNull(_cursorIndexOfIsShowNotification) || !_cursor.isNull(_cursorIndexOfIconShowType) || !_cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
          _tmpDbMemoData = new DbMemoData();
          // Numeric and flag columns are read with getInt or getLong and no NULL check. Only the
          // text columns below are null-checked, so a NULL in a number column never reaches the
          // entity as null.
          _tmpDbMemoData.id = _cursor.getInt(_cursorIndexOfId);
          if (_cursor.isNull(_cursorIndexOfMemoContent)) {
            _tmpDbMemoData.memoContent = null;
          } else {
            _tmpDbMemoData.memoContent = _cursor.getString(_cursorIndexOfMemoContent);
          }
          if (_cursor.isNull(_cursorIndexOfMemoTitle)) {
            _tmpDbMemoData.memoTitle = null;
          } else {
            _tmpDbMemoData.memoTitle = _cursor.getString(_cursorIndexOfMemoTitle);
          }
          if (_cursor.isNull(_cursorIndexOfTodoContentJson)) {
            _tmpDbMemoData.todoContentJson = null;
          } else {
            _tmpDbMemoData.todoContentJson = _cursor.getString(_cursorIndexOfTodoContentJson);
          }
          if (_cursor.isNull(_cursorIndexOfMemoType)) {
            _tmpDbMemoData.memoType = null;
          } else {
            _tmpDbMemoData.memoType = _cursor.getString(_cursorIndexOfMemoType);
          }
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDeleteType);
          // delete_type is stored as an integer and mapped to the entity's type through
          // DeleteTypeConverter.
          _tmpDbMemoData.deleteType = DeleteTypeConverter.toDeleteType(_tmp);
          // The group id is read as a long. Reading it with getInt would truncate values above the
          // int range.
          _tmpDbMemoData.groupId = _cursor.getLong(_cursorIndexOfGroupId);
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsPinned);
          // Flags are stored as integers. Any non-zero value reads as true, not only 1.
          _tmpDbMemoData.isPinned = _tmp_1 != 0;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfPinnedTime);
          }
          // Timestamps are stored as text. The raw string, or null, is passed to the converter,
          // which produces the entity's time value.
          _tmpDbMemoData.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_2);
          if (_cursor.isNull(_cursorIndexOfImagePath)) {
            _tmpDbMemoData.imagePath = null;
          } else {
            _tmpDbMemoData.imagePath = _cursor.getString(_cursorIndexOfImagePath);
          }
          _tmpDbMemoData.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowFirstScreen);
          _tmpDbMemoData.isShowFirstScreen = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo);
          _tmpDbMemoData.isShowCompletedTodo = _tmp_4 != 0;
          if (_cursor.isNull(_cursorIndexOfFilesJson)) {
            _tmpDbMemoData.filesJson = null;
          } else {
            _tmpDbMemoData.filesJson = _cursor.getString(_cursorIndexOfFilesJson);
          }
          if (_cursor.isNull(_cursorIndexOfCoverPath)) {
            _tmpDbMemoData.coverPath = null;
          } else {
            _tmpDbMemoData.coverPath = _cursor.getString(_cursorIndexOfCoverPath);
          }
          if (_cursor.isNull(_cursorIndexOfSyncId)) {
            _tmpDbMemoData.syncId = null;
          } else {
            _tmpDbMemoData.syncId = _cursor.getString(_cursorIndexOfSyncId);
          }
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfSyncTime)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfSyncTime);
          }
          // sync_time is the same column that getOldestNotSyncedMemoData tests for NULL. A memo
          // counts as unsynced exactly while this text is NULL.
          _tmpDbMemoData.syncTime = __dateConverter.toOffsetDateTime(_tmp_5);
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedTime);
          }
          _tmpDbMemoData.updatedTime = __dateConverter.toOffsetDateTime(_tmp_6);
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfCreatedTime);
          }
          _tmpDbMemoData.createdTime = __dateConverter.toOffsetDateTime(_tmp_7);
          final DbNotificationData _tmpNotificationData;
          // Notification data is null only if all three noti columns are NULL. If even one is set,
          // the other two are read with getInt and turned into values too, so they never come
          // through as null.
          if (_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
            _tmpNotificationData = null;
          } else {
            _tmpNotificationData = new DbNotificationData();
            final boolean _tmpIsShowNotification;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsShowNotification);
            _tmpIsShowNotification = _tmp_8 != 0;
            _tmpNotificationData.isShowNotification = _tmpIsShowNotification;
            _tmpNotificationData.iconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
            final boolean _tmpIsPriorityHigh;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPriorityHigh);
            _tmpIsPriorityHigh = _tmp_9 != 0;
            _tmpNotificationData.isPriorityHigh = _tmpIsPriorityHigh;
          }
          _tmpDbMemoData.notificationData = _tmpNotificationData;
        } else {
          _tmpDbMemoData = null;
        }
        _item.dbMemoData = _tmpDbMemoData;
        final DbWidgetData _tmpDbWidgetData;
        // Widget data stays null only when every widget column in the row is NULL, which is what
        // the left join produces for a memo without a widget. If any one widget column is set, the
        // whole object is built.
        if (!_cursor.isNull(_cursorIndexOfWidgetId) || !_cursor.isNull(_cursorIndexOfWidgetSize) || !_cursor.isNull(_cursorIndexOfMemoId) || !_cursor.isNull(_cursorIndexOfTextSize) || !_cursor.isNull(_cursorIndexOfTextColor) || !_cursor.isNull(_cursorIndexOfTextShadow) || !_cursor.isNull(_cursorIndexOfHAlign) || !_cursor.isNull(_cursorIndexOfVAlign) || !_cursor.isNull(_cursorIndexOfIsTextBold) || !_cursor.isNull(_cursorIndexOfIsTextItalic) || !_cursor.isNull(_cursorIndexOfIsTextUnderline) || !_cursor.isNull(_cursorIndexOfIsCustomBg) || !_cursor.isNull(_cursorIndexOfIsBorder) || !_cursor.isNull(_cursorIndexOfIsClassic) || !_cursor.isNull(_cursorIndexOfBorderColor) || !_cursor.isNull(_cursorIndexOfBgColor) || !_cursor.isNull(_cursorIndexOfBgPreset) || !_cursor.isNull(_cursorIndexOfIsUsingListView) || !_cursor.isNull(_cursorIndexOfCreatedTime_1) || !_cursor.isNull(_cursorIndexOfBackgroundImagePath) || !_cursor.isNull(_cursorIndexOfUseBackgroundImage)) {
          _tmpDbWidgetData = new DbWidgetData();
          _tmpDbWidgetData.widgetId = _cursor.getInt(_cursorIndexOfWidgetId);
          if (_cursor.isNull(_cursorIndexOfWidgetSize)) {
            _tmpDbWidgetData.widgetSize = null;
          } else {
            _tmpDbWidgetData.widgetSize = _cursor.getString(_cursorIndexOfWidgetSize);
          }
          // memo_id links the widget back to the memo through the join condition. For a matched
          // row it equals the memo's id.
          _tmpDbWidgetData.memoId = _cursor.getInt(_cursorIndexOfMemoId);
          _tmpDbWidgetData.textSize = _cursor.getInt(_cursorIndexOfTextSize);
          _tmpDbWidgetData.textColor = _cursor.getInt(_cursorIndexOfTextColor);
          _tmpDbWidgetData.textShadow = _cursor.getInt(_cursorIndexOfTextShadow);
          _tmpDbWidgetData.hAlign = _cursor.getInt(_cursorIndexOfHAlign);
          _tmpDbWidgetData.vAlign = _cursor.getInt(_cursorIndexOfVAlign);
          final boolean _tmpIsTextBold;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsTextBold);
          _tmpIsTextBold = _tmp_10 != 0;
          _tmpDbWidgetData.isTextBold = _tmpIsTextBold;
          final boolean _tmpIsTextItalic;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsTextItalic);
          _tmpIsTextItalic = _tmp_11 != 0;
          _tmpDbWidgetData.isTextItalic = _tmpIsTextItalic;
          final boolean _tmpIsTextUnderline;
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsTextUnderline);
          _tmpIsTextUnderline = _tmp_12 != 0;
          _tmpDbWidgetData.isTextUnderline = _tmpIsTextUnderline;
          final boolean _tmpIsCustomBg;
          final int _tmp_13;
          _tmp_13 = _cursor.getInt(_cursorIndexOfIsCustomBg);
          _tmpIsCustomBg = _tmp_13 != 0;
          _tmpDbWidgetData.isCustomBg = _tmpIsCustomBg;
          final boolean _tmpIsBorder;
          final int _tmp_14;
          _tmp_14 = _cursor.getInt(_cursorIndexOfIsBorder);
          _tmpIsBorder = _tmp_14 != 0;
          _tmpDbWidgetData.isBorder = _tmpIsBorder;
          final boolean _tmpIsClassic;
          final int _tmp_15;
          _tmp_15 = _cursor.getInt(_cursorIndexOfIsClassic);
          _tmpIsClassic = _tmp_15 != 0;
          _tmpDbWidgetData.isClassic = _tmpIsClassic;
          _tmpDbWidgetData.borderColor = _cursor.getInt(_cursorIndexOfBorderColor);
          _tmpDbWidgetData.bgColor = _cursor.getInt(_cursorIndexOfBgColor);
          _tmpDbWidgetData.bgPreset = _cursor.getInt(_cursorIndexOfBgPreset);
          final boolean _tmpIsUsingListView;
          final int _tmp_16;
          _tmp_16 = _cursor.getInt(_cursorIndexOfIsUsingListView);
          _tmpIsUsingListView = _tmp_16 != 0;
          _tmpDbWidgetData.isUsingListView = _tmpIsUsingListView;
          final String _tmp_17;
          if (_cursor.isNull(_cursorIndexOfCreatedTime_1)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _cursor.getString(_cursorIndexOfCreatedTime_1);
          }
          // The widget's creation time comes from widget_created_time, not from the memo's
          // created_time column.
          _tmpDbWidgetData.createdTime = __dateConverter.toOffsetDateTime(_tmp_17);
          if (_cursor.isNull(_cursorIndexOfBackgroundImagePath)) {
            _tmpDbWidgetData.widgetBackgroundImagePath = null;
          } else {
            _tmpDbWidgetData.widgetBackgroundImagePath = _cursor.getString(_cursorIndexOfBackgroundImagePath);
          }
          final boolean _tmpUseWidgetBackgroundImage;
          final int _tmp_18;
          _tmp_18 = _cursor.getInt(_cursorIndexOfUseBackgroundImage);
          _tmpUseWidgetBackgroundImage = _tmp_18 != 0;
          _tmpDbWidgetData.useWidgetBackgroundImage = _tmpUseWidgetBackgroundImage;
        } else {
          _tmpDbWidgetData = null;
        }
        _item.dbWidgetData = _tmpDbWidgetData;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Close the cursor before releasing the statement. Releasing returns the statement object to
      // the pool for reuse, so nothing may touch it afterwards.
      _statement.release();
    }
  }

  @Override
  public DbMemoData getOldestNotSyncedMemoData() {
    // Picks a single memo whose delete_type is not 3 and whose sync_time is still NULL. Ties go to
    // the smallest updated_time. The column is stored as text, so this is string order, and it
    // follows time order only if the stored format sorts chronologically. Rows with a NULL
    // updated_time sort first in SQLite ascending order.
    final String _sql = "select * from memo_data where memo_data.delete_type != 3  and sync_time is null order by updated_time asc limit 1";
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
      // Only the first row is read. The query's limit 1 means there is at most one row anyway.
      if(_cursor.moveToFirst()) {
        final DbMemoData _tmpDbMemoData;
        _tmpDbMemoData = new DbMemoData();
        _tmpDbMemoData.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfMemoContent)) {
          _tmpDbMemoData.memoContent = null;
        } else {
          _tmpDbMemoData.memoContent = _cursor.getString(_cursorIndexOfMemoContent);
        }
        if (_cursor.isNull(_cursorIndexOfMemoTitle)) {
          _tmpDbMemoData.memoTitle = null;
        } else {
          _tmpDbMemoData.memoTitle = _cursor.getString(_cursorIndexOfMemoTitle);
        }
        if (_cursor.isNull(_cursorIndexOfTodoContentJson)) {
          _tmpDbMemoData.todoContentJson = null;
        } else {
          _tmpDbMemoData.todoContentJson = _cursor.getString(_cursorIndexOfTodoContentJson);
        }
        if (_cursor.isNull(_cursorIndexOfMemoType)) {
          _tmpDbMemoData.memoType = null;
        } else {
          _tmpDbMemoData.memoType = _cursor.getString(_cursorIndexOfMemoType);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeleteType);
        _tmpDbMemoData.deleteType = DeleteTypeConverter.toDeleteType(_tmp);
        _tmpDbMemoData.groupId = _cursor.getLong(_cursorIndexOfGroupId);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPinned);
        _tmpDbMemoData.isPinned = _tmp_1 != 0;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPinnedTime);
        }
        _tmpDbMemoData.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_2);
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpDbMemoData.imagePath = null;
        } else {
          _tmpDbMemoData.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _tmpDbMemoData.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowFirstScreen);
        _tmpDbMemoData.isShowFirstScreen = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo);
        _tmpDbMemoData.isShowCompletedTodo = _tmp_4 != 0;
        if (_cursor.isNull(_cursorIndexOfFilesJson)) {
          _tmpDbMemoData.filesJson = null;
        } else {
          _tmpDbMemoData.filesJson = _cursor.getString(_cursorIndexOfFilesJson);
        }
        if (_cursor.isNull(_cursorIndexOfCoverPath)) {
          _tmpDbMemoData.coverPath = null;
        } else {
          _tmpDbMemoData.coverPath = _cursor.getString(_cursorIndexOfCoverPath);
        }
        if (_cursor.isNull(_cursorIndexOfSyncId)) {
          _tmpDbMemoData.syncId = null;
        } else {
          _tmpDbMemoData.syncId = _cursor.getString(_cursorIndexOfSyncId);
        }
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSyncTime)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSyncTime);
        }
        _tmpDbMemoData.syncTime = __dateConverter.toOffsetDateTime(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
        _tmpDbMemoData.updatedTime = __dateConverter.toOffsetDateTime(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _tmpDbMemoData.createdTime = __dateConverter.toOffsetDateTime(_tmp_7);
        final DbNotificationData _tmpNotificationData;
        if (_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
          _tmpNotificationData = null;
        } else {
          _tmpNotificationData = new DbNotificationData();
          final boolean _tmpIsShowNotification;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsShowNotification);
          _tmpIsShowNotification = _tmp_8 != 0;
          _tmpNotificationData.isShowNotification = _tmpIsShowNotification;
          _tmpNotificationData.iconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
          final boolean _tmpIsPriorityHigh;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsPriorityHigh);
          _tmpIsPriorityHigh = _tmp_9 != 0;
          _tmpNotificationData.isPriorityHigh = _tmpIsPriorityHigh;
        }
        _tmpDbMemoData.notificationData = _tmpNotificationData;
        _result = _tmpDbMemoData;
      } else {
        _result = null;
      }
      // Null means no memo is waiting for sync. Callers must handle that case.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getNormalMemoCount() {
    // Counts only rows whose delete_type is 0. Rows with any other delete_type are left out.
    final String _sql = "select count(*) from memo_data memo where memo.delete_type = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) with no group by always returns exactly one row. The 0 fallback is only reached
      // if the cursor is unexpectedly empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
