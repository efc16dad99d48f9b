package com.alvefen.memowidget.core.db;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Room DAO for memo rows joined with their widget rows, mapping cursor columns into DbMemoData,
 * DbNotificationData and DbWidgetData by column name.
 */
public final class MemoDao_Impl implements MemoDao {
  private final RoomDatabase __db;

  /**
   * One converter is shared by every timestamp column, for both the memo and the widget parts.
   */
  private final DateConverter __dateConverter = new DateConverter();

  @Override
  public DbMemoWidgetData getMemoWithWidget(final int memoId, final int widgetId) {
    final String _sql = "select * from memo_data memo, widget_data widget on memo.id = widget.memo_id where memo.id = (?) and widget_id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind indices are 1-based and follow placeholder order: memoId fills memo.id, then widgetId
    // fills widget_id. Swapping them queries the wrong pair.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, memoId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, widgetId);
    // A blocking query may not run while this thread is inside a suspending transaction, so this
    // fails fast instead of stalling.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and no cancellation signal is passed. It stays open until the
    // finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up by column name, so a renamed or missing column throws here before
      // any row is read. The memo and widget timestamps need distinct names, "created_time" and
      // "widget_created_time", for both to be found.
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
      final int _cursorIndexOfCreatedTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_created_time");
      final int _cursorIndexOfWidgetBackgroundImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image_path");
      final int _cursorIndexOfUseWidgetBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "use_background_image");
      final DbMemoWidgetData _result;
      // Only the first row is examined. An empty result yields null rather than an empty
      // DbMemoWidgetData.
      if (_cursor.moveToFirst()) {
        final DbMemoData _tmpDbMemoData;
        // The memo object is built unless every memo column, including the embedded notification
        // columns, is NULL. A row with no memo fields gives dbMemoData = null instead of an object
        // full of defaults.
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMemoContent) && _cursor.isNull(_cursorIndexOfMemoTitle) && _cursor.isNull(_cursorIndexOfTodoContentJson) && _cursor.isNull(_cursorIndexOfMemoType) && _cursor.isNull(_cursorIndexOfDeleteType) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfIsPinned) && _cursor.isNull(_cursorIndexOfPinnedTime) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfIsShowFirstScreen) && _cursor.isNull(_cursorIndexOfIsShowCompletedTodo) && _cursor.isNull(_cursorIndexOfFilesJson) && _cursor.isNull(_cursorIndexOfCoverPath) && _cursor.isNull(_cursorIndexOfSyncId) && _cursor.isNull(_cursorIndexOfSyncTime) && _cursor.isNull(_cursorIndexOfUpdatedTime) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh))) {
          final DbNotificationData _tmpNotificationData;
          // The notification part is null only when all three of its columns are NULL. If any one
          // is set, the others read as 0 or false.
          if (!(_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh))) {
            _tmpNotificationData = new DbNotificationData();
            _tmpNotificationData.isShowNotification = _cursor.getInt(_cursorIndexOfIsShowNotification) != 0;
            _tmpNotificationData.iconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
            _tmpNotificationData.isPriorityHigh = _cursor.getInt(_cursorIndexOfIsPriorityHigh) != 0;
          } else {
            _tmpNotificationData = null;
          }
          _tmpDbMemoData = new DbMemoData();
          // Primitive fields have no NULL check. A NULL id, sort order, group or flag reads as 0,
          // and 0 maps to false for booleans.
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
          // delete_type is stored as an integer and mapped through DeleteTypeConverter, so a NULL
          // column reaches the converter as 0.
          _tmpDbMemoData.deleteType = DeleteTypeConverter.toDeleteType(_cursor.getInt(_cursorIndexOfDeleteType));
          _tmpDbMemoData.groupId = _cursor.getLong(_cursorIndexOfGroupId);
          _tmpDbMemoData.isPinned = _cursor.getInt(_cursorIndexOfIsPinned) != 0;
          // Timestamp columns are read as text. A NULL column passes null into the converter
          // rather than an empty string.
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfPinnedTime);
          }
          // Each timestamp field is whatever toOffsetDateTime returns for its string, including
          // for null input.
          _tmpDbMemoData.pinnedTime = __dateConverter.toOffsetDateTime(_tmp);
          if (_cursor.isNull(_cursorIndexOfImagePath)) {
            _tmpDbMemoData.imagePath = null;
          } else {
            _tmpDbMemoData.imagePath = _cursor.getString(_cursorIndexOfImagePath);
          }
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
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfSyncTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfSyncTime);
          }
          _tmpDbMemoData.syncTime = __dateConverter.toOffsetDateTime(_tmp_1);
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedTime);
          }
          _tmpDbMemoData.updatedTime = __dateConverter.toOffsetDateTime(_tmp_2);
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfCreatedTime);
          }
          _tmpDbMemoData.createdTime = __dateConverter.toOffsetDateTime(_tmp_3);
          // The notification data is built before the memo but attached last. It may be null even
          // when the memo exists.
          _tmpDbMemoData.notificationData = _tmpNotificationData;
        } else {
          _tmpDbMemoData = null;
        }
        final DbWidgetData _tmpDbWidgetData;
        // The same all-NULL rule applies to the widget columns. The widget part can be null while
        // the memo part is present, and the reverse.
        if (!(_cursor.isNull(_cursorIndexOfWidgetId) && _cursor.isNull(_cursorIndexOfWidgetSize) && _cursor.isNull(_cursorIndexOfMemoId) && _cursor.isNull(_cursorIndexOfTextSize) && _cursor.isNull(_cursorIndexOfTextColor) && _cursor.isNull(_cursorIndexOfTextShadow) && _cursor.isNull(_cursorIndexOfHAlign) && _cursor.isNull(_cursorIndexOfVAlign) && _cursor.isNull(_cursorIndexOfIsTextBold) && _cursor.isNull(_cursorIndexOfIsTextItalic) && _cursor.isNull(_cursorIndexOfIsTextUnderline) && _cursor.isNull(_cursorIndexOfIsCustomBg) && _cursor.isNull(_cursorIndexOfIsBorder) && _cursor.isNull(_cursorIndexOfIsClassic) && _cursor.isNull(_cursorIndexOfBorderColor) && _cursor.isNull(_cursorIndexOfBgColor) && _cursor.isNull(_cursorIndexOfBgPreset) && _cursor.isNull(_cursorIndexOfIsUsingListView) && _cursor.isNull(_cursorIndexOfCreatedTime_1) && _cursor.isNull(_cursorIndexOfWidgetBackgroundImagePath) && _cursor.isNull(_cursorIndexOfUseWidgetBackgroundImage))) {
          _tmpDbWidgetData = new DbWidgetData();
          _tmpDbWidgetData.widgetId = _cursor.getInt(_cursorIndexOfWidgetId);
          if (_cursor.isNull(_cursorIndexOfWidgetSize)) {
            _tmpDbWidgetData.widgetSize = null;
          } else {
            _tmpDbWidgetData.widgetSize = _cursor.getString(_cursorIndexOfWidgetSize);
          }
          // memo_id is copied as stored and is not checked against the memo's id from the same
          // row.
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
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfCreatedTime_1)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfCreatedTime_1);
          }
          // This value comes from widget_created_time, separate from the memo's created_time.
          _tmpDbWidgetData.createdTime = __dateConverter.toOffsetDateTime(_tmp_4);
          if (_cursor.isNull(_cursorIndexOfWidgetBackgroundImagePath)) {
            _tmpDbWidgetData.widgetBackgroundImagePath = null;
          } else {
            _tmpDbWidgetData.widgetBackgroundImagePath = _cursor.getString(_cursorIndexOfWidgetBackgroundImagePath);
          }
          _tmpDbWidgetData.useWidgetBackgroundImage = _cursor.getInt(_cursorIndexOfUseWidgetBackgroundImage) != 0;
        } else {
          _tmpDbWidgetData = null;
        }
        // A result object is returned for any matched row, even one where both the memo and widget
        // parts came out null. Callers must check each part.
        _result = new DbMemoWidgetData();
        _result.dbMemoData = _tmpDbMemoData;
        _result.dbWidgetData = _tmpDbWidgetData;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
