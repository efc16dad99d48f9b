package com.alvefen.memowidget.core.db;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads memo and widget rows joined together and maps each cursor row to memo and widget data.
 */
public final class MemoDao_Impl implements MemoDao {
  private final RoomDatabase __db;

  private final DateConverter __dateConverter = new DateConverter();

  @Override
  public List<DbMemoWidgetData> getMemoWidgetList() {
    // The left join keeps every memo whose delete_type is 0, whether or not a widget points at it.
    // A memo with several widgets comes back once per widget, and a memo with none comes back once
    // with every widget column null.
    final String _sql = "select * from memo_data memo left join widget_data widget on memo.id = widget.memo_id where memo.delete_type = 0";
    // The query has no placeholders, so zero bind arguments are declared.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking reads are rejected when called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the read runs until the cursor is filled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name across both joined tables, so each name must stay unique. A
      // missing or renamed column throws here, before any row is read.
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
      // The widget's creation time is read from widget_created_time, so it cannot collide with the
      // memo's created_time column.
      final int _cursorIndexOfCreatedTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_created_time");
      final int _cursorIndexOfWidgetBackgroundImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image_path");
      final int _cursorIndexOfUseWidgetBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "use_background_image");
      // The list is sized to the row count, which is one entry per joined row and not one per
      // memo.
      final List<DbMemoWidgetData> _result = new ArrayList<DbMemoWidgetData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DbMemoWidgetData _item;
        // The where clause requires a non-null delete_type of 0, so the all-null memo check below
        // never holds for this query and dbMemoData is always set.
        final DbMemoData _tmpDbMemoData;
        // An embedded object is left null when all of its columns are null.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMemoContent) && _cursor.isNull(_cursorIndexOfMemoTitle) && _cursor.isNull(_cursorIndexOfTodoContentJson) && _cursor.isNull(_cursorIndexOfMemoType) && _cursor.isNull(_cursorIndexOfDeleteType) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfIsPinned) && _cursor.isNull(_cursorIndexOfPinnedTime) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfIsShowFirstScreen) && _cursor.isNull(_cursorIndexOfIsShowCompletedTodo) && _cursor.isNull(_cursorIndexOfFilesJson) && _cursor.isNull(_cursorIndexOfCoverPath) && _cursor.isNull(_cursorIndexOfSyncId) && _cursor.isNull(_cursorIndexOfSyncTime) && _cursor.isNull(_cursorIndexOfUpdatedTime) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
          _tmpDbMemoData = null;
        } else {
          final DbNotificationData _tmpNotificationData;
          // Notification data is built when at least one of its three columns is non-null. It
          // stays null only when all three are null.
          if (!_cursor.isNull(_cursorIndexOfIsShowNotification) || !_cursor.isNull(_cursorIndexOfIconShowType) || !_cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
            _tmpNotificationData = new DbNotificationData();
            _tmpNotificationData.isShowNotification = _cursor.getInt(_cursorIndexOfIsShowNotification) != 0;
            _tmpNotificationData.iconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
            _tmpNotificationData.isPriorityHigh = _cursor.getInt(_cursorIndexOfIsPriorityHigh) != 0;
          } else {
            _tmpNotificationData = null;
          }
          _tmpDbMemoData = new DbMemoData();
          // id, groupId, sortOrder and the flag columns are read as primitives with no null check,
          // unlike the text and time columns.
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
          // The stored integer is mapped back to a delete type. Every row here stored 0.
          _tmpDbMemoData.deleteType = DeleteTypeConverter.toDeleteType(_cursor.getInt(_cursorIndexOfDeleteType));
          // groups_id is read as a long, while the memo and widget ids are read as ints.
          _tmpDbMemoData.groupId = _cursor.getLong(_cursorIndexOfGroupId);
          // Flags are stored as integers, and any non-zero value reads as true. For example, 0
          // gives false and both 1 and 2 give true.
          _tmpDbMemoData.isPinned = _cursor.getInt(_cursorIndexOfIsPinned) != 0;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfPinnedTime);
          }
          // Times are stored as text and parsed by the shared converter. A null column is passed
          // through to it as null.
          _tmpDbMemoData.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_3);
          if (_cursor.isNull(_cursorIndexOfImagePath)) {
            _tmpDbMemoData.imagePath = null;
          } else {
            _tmpDbMemoData.imagePath = _cursor.getString(_cursorIndexOfImagePath);
          }
          // sort_order is copied as stored; this query applies no ordering, so the list order is
          // not sorted by it.
          _tmpDbMemoData.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
          _tmpDbMemoData.isShowFirstScreen = _cursor.getInt(_cursorIndexOfIsShowFirstScreen) != 0;
          _tmpDbMemoData.isShowCompletedTodo = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo) != 0;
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
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfSyncTime)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfSyncTime);
          }
          _tmpDbMemoData.syncTime = __dateConverter.toOffsetDateTime(_tmp_4);
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfUpdatedTime);
          }
          _tmpDbMemoData.updatedTime = __dateConverter.toOffsetDateTime(_tmp_5);
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfCreatedTime);
          }
          _tmpDbMemoData.createdTime = __dateConverter.toOffsetDateTime(_tmp_6);
          // The notification object is attached last because it is built before the memo object
          // exists.
          _tmpDbMemoData.notificationData = _tmpNotificationData;
        }
        final DbWidgetData _tmpDbWidgetData;
        // A memo with no widget yields all widget columns null from the left join, so dbWidgetData
        // is null for that row.
        if (_cursor.isNull(_cursorIndexOfWidgetId) && _cursor.isNull(_cursorIndexOfWidgetSize) && _cursor.isNull(_cursorIndexOfMemoId) && _cursor.isNull(_cursorIndexOfTextSize) && _cursor.isNull(_cursorIndexOfTextColor) && _cursor.isNull(_cursorIndexOfTextShadow) && _cursor.isNull(_cursorIndexOfHAlign) && _cursor.isNull(_cursorIndexOfVAlign) && _cursor.isNull(_cursorIndexOfIsTextBold) && _cursor.isNull(_cursorIndexOfIsTextItalic) && _cursor.isNull(_cursorIndexOfIsTextUnderline) && _cursor.isNull(_cursorIndexOfIsCustomBg) && _cursor.isNull(_cursorIndexOfIsBorder) && _cursor.isNull(_cursorIndexOfIsClassic) && _cursor.isNull(_cursorIndexOfBorderColor) && _cursor.isNull(_cursorIndexOfBgColor) && _cursor.isNull(_cursorIndexOfBgPreset) && _cursor.isNull(_cursorIndexOfIsUsingListView) && _cursor.isNull(_cursorIndexOfCreatedTime_1) && _cursor.isNull(_cursorIndexOfWidgetBackgroundImagePath) && _cursor.isNull(_cursorIndexOfUseWidgetBackgroundImage)) {
          _tmpDbWidgetData = null;
        } else {
          _tmpDbWidgetData = new DbWidgetData();
          _tmpDbWidgetData.widgetId = _cursor.getInt(_cursorIndexOfWidgetId);
          if (_cursor.isNull(_cursorIndexOfWidgetSize)) {
            _tmpDbWidgetData.widgetSize = null;
          } else {
            _tmpDbWidgetData.widgetSize = _cursor.getString(_cursorIndexOfWidgetSize);
          }
          // memoId equals the memo's id on every row that has a widget, because the join matches
          // on it.
          _tmpDbWidgetData.memoId = _cursor.getInt(_cursorIndexOfMemoId);
          _tmpDbWidgetData.textSize = _cursor.getInt(_cursorIndexOfTextSize);
          _tmpDbWidgetData.textColor = _cursor.getInt(_cursorIndexOfTextColor);
          _tmpDbWidgetData.textShadow = _cursor.getInt(_cursorIndexOfTextShadow);
          _tmpDbWidgetData.hAlign = _cursor.getInt(_cursorIndexOfHAlign);
          _tmpDbWidgetData.vAlign = _cursor.getInt(_cursorIndexOfVAlign);
          _tmpDbWidgetData.isTextBold = _cursor.getInt(_cursorIndexOfIsTextBold) != 0;
          _tmpDbWidgetData.isTextItalic = _cursor.getInt(_cursorIndexOfIsTextItalic) != 0;
          _tmpDbWidgetData.isTextUnderline = _cursor.getInt(_cursorIndexOfIsTextUnderline) != 0;
          _tmpDbWidgetData.isCustomBg = _cursor.getInt(_cursorIndexOfIsCustomBg) != 0;
          _tmpDbWidgetData.isBorder = _cursor.getInt(_cursorIndexOfIsBorder) != 0;
          _tmpDbWidgetData.isClassic = _cursor.getInt(_cursorIndexOfIsClassic) != 0;
          _tmpDbWidgetData.borderColor = _cursor.getInt(_cursorIndexOfBorderColor);
          _tmpDbWidgetData.bgColor = _cursor.getInt(_cursorIndexOfBgColor);
          _tmpDbWidgetData.bgPreset = _cursor.getInt(_cursorIndexOfBgPreset);
          _tmpDbWidgetData.isUsingListView = _cursor.getInt(_cursorIndexOfIsUsingListView) != 0;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfCreatedTime_1)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfCreatedTime_1);
          }
          // The widget's creation time goes through the same converter as the memo times.
          _tmpDbWidgetData.createdTime = __dateConverter.toOffsetDateTime(_tmp_7);
          if (_cursor.isNull(_cursorIndexOfWidgetBackgroundImagePath)) {
            _tmpDbWidgetData.widgetBackgroundImagePath = null;
          } else {
            _tmpDbWidgetData.widgetBackgroundImagePath = _cursor.getString(_cursorIndexOfWidgetBackgroundImagePath);
          }
          _tmpDbWidgetData.useWidgetBackgroundImage = _cursor.getInt(_cursorIndexOfUseWidgetBackgroundImage) != 0;
        }
        // Each row yields its own wrapper, so a memo with two widgets appears as two items holding
        // separate but equal memo objects.
        _item = new DbMemoWidgetData();
        _item.dbMemoData = _tmpDbMemoData;
        _item.dbWidgetData = _tmpDbWidgetData;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to its pool even when mapping throws. The
      // statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }
}
