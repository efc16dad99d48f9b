package com.alvefen.memowidget.core.db;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Room data access for memos and their widgets. Each query binds its arguments, reads one cursor
 * and maps the columns by name onto the Db* objects.
 */
public final class MemoDao_Impl implements MemoDao {
  private final RoomDatabase __db;

  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Loads the memo bound to the given widget together with the widget record,
   * building both result objects from one joined row.
   */
  @Override
  public DbMemoWidgetData getMemoWithWidgetId(final int widgetId) {
    // Both tables are read with select *, and the columns are then looked up by name. A column
    // name shared by memo_data and widget_data would be ambiguous, which is why the widget's
    // creation time is read as widget_created_time and not created_time.
    final String _sql = "select * from memo_data memo left join widget_data widget on memo.id = widget.memo_id where widget.widget_id = (?)";
    // The statement comes from a pool and is sized for exactly one bound argument. It must be
    // released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, widgetId);
    // Fails fast if this blocking call runs inside a coroutine-based Room transaction, where it
    // could deadlock.
    __db.assertNotSuspendingTransaction();
    // The two trailing arguments ask for no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All column indexes are resolved once before any row is read. If a column is renamed or
      // missing in the schema, getColumnIndexOrThrow throws here rather than reading the wrong
      // field.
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
      // Only the first matching row is mapped, and any further rows are ignored. No row at all
      // returns null instead of an empty object.
      if (_cursor.moveToFirst()) {
        final DbMemoData _dbMemoData;
        // The memo object is left null only when every memo column is NULL, which is how a left
        // join reports a missing memo. If even one column has a value, the object is built, and
        // columns read with getInt or getLong then come back as 0 instead of null.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMemoContent) && _cursor.isNull(_cursorIndexOfMemoTitle) && _cursor.isNull(_cursorIndexOfTodoContentJson) && _cursor.isNull(_cursorIndexOfMemoType) && _cursor.isNull(_cursorIndexOfDeleteType) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfIsPinned) && _cursor.isNull(_cursorIndexOfPinnedTime) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfIsShowFirstScreen) && _cursor.isNull(_cursorIndexOfIsShowCompletedTodo) && _cursor.isNull(_cursorIndexOfFilesJson) && _cursor.isNull(_cursorIndexOfCoverPath) && _cursor.isNull(_cursorIndexOfSyncId) && _cursor.isNull(_cursorIndexOfSyncTime) && _cursor.isNull(_cursorIndexOfUpdatedTime) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
          _dbMemoData = null;
        } else {
          final DbNotificationData _tmpNotificationData;
          // The notification fields are stored as columns of the memo row. The nested object is
          // dropped only if all three of them are NULL.
          if (_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
            _tmpNotificationData = null;
          } else {
            _tmpNotificationData = new DbNotificationData();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsShowNotification);
            // Booleans are stored as integers, and any non-zero value maps to true. For example, 1
            // or 2 gives true and 0 gives false.
            _tmpNotificationData.isShowNotification = _tmp != 0;
            _tmpNotificationData.iconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPriorityHigh);
            _tmpNotificationData.isPriorityHigh = _tmp_1 != 0;
          }
          _dbMemoData = new DbMemoData();
          // The id is read without a null check, so a NULL id alongside other non-null memo
          // columns would yield 0.
          _dbMemoData.id = _cursor.getInt(_cursorIndexOfId);
          if (_cursor.isNull(_cursorIndexOfMemoContent)) {
            _dbMemoData.memoContent = null;
          } else {
            _dbMemoData.memoContent = _cursor.getString(_cursorIndexOfMemoContent);
          }
          if (_cursor.isNull(_cursorIndexOfMemoTitle)) {
            _dbMemoData.memoTitle = null;
          } else {
            _dbMemoData.memoTitle = _cursor.getString(_cursorIndexOfMemoTitle);
          }
          if (_cursor.isNull(_cursorIndexOfTodoContentJson)) {
            _dbMemoData.todoContentJson = null;
          } else {
            _dbMemoData.todoContentJson = _cursor.getString(_cursorIndexOfTodoContentJson);
          }
          if (_cursor.isNull(_cursorIndexOfMemoType)) {
            _dbMemoData.memoType = null;
          } else {
            _dbMemoData.memoType = _cursor.getString(_cursorIndexOfMemoType);
          }
          // The delete type is stored as an int and turned into its type by DeleteTypeConverter.
          // The column is not null-checked first.
          _dbMemoData.deleteType = DeleteTypeConverter.toDeleteType(_cursor.getInt(_cursorIndexOfDeleteType));
          _dbMemoData.groupId = _cursor.getLong(_cursorIndexOfGroupId);
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPinned);
          _dbMemoData.isPinned = _tmp_2 != 0;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfPinnedTime);
          }
          // Timestamps are stored as text. A NULL column is passed to the converter as a null
          // string, so the converter decides what a missing time becomes.
          _dbMemoData.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_3);
          if (_cursor.isNull(_cursorIndexOfImagePath)) {
            _dbMemoData.imagePath = null;
          } else {
            _dbMemoData.imagePath = _cursor.getString(_cursorIndexOfImagePath);
          }
          _dbMemoData.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsShowFirstScreen);
          _dbMemoData.isShowFirstScreen = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo);
          _dbMemoData.isShowCompletedTodo = _tmp_5 != 0;
          if (_cursor.isNull(_cursorIndexOfFilesJson)) {
            _dbMemoData.filesJson = null;
          } else {
            _dbMemoData.filesJson = _cursor.getString(_cursorIndexOfFilesJson);
          }
          if (_cursor.isNull(_cursorIndexOfCoverPath)) {
            _dbMemoData.coverPath = null;
          } else {
            _dbMemoData.coverPath = _cursor.getString(_cursorIndexOfCoverPath);
          }
          if (_cursor.isNull(_cursorIndexOfSyncId)) {
            _dbMemoData.syncId = null;
          } else {
            _dbMemoData.syncId = _cursor.getString(_cursorIndexOfSyncId);
          }
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfSyncTime)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfSyncTime);
          }
          _dbMemoData.syncTime = __dateConverter.toOffsetDateTime(_tmp_6);
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfUpdatedTime);
          }
          _dbMemoData.updatedTime = __dateConverter.toOffsetDateTime(_tmp_7);
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfCreatedTime);
          }
          _dbMemoData.createdTime = __dateConverter.toOffsetDateTime(_tmp_8);
          _dbMemoData.notificationData = _tmpNotificationData;
        }
        final DbWidgetData _dbWidgetData;
        // This applies the same all-columns-NULL rule as for the memo. A widget row exists
        // whenever any of its columns has a value.
        if (_cursor.isNull(_cursorIndexOfWidgetId) && _cursor.isNull(_cursorIndexOfWidgetSize) && _cursor.isNull(_cursorIndexOfMemoId) && _cursor.isNull(_cursorIndexOfTextSize) && _cursor.isNull(_cursorIndexOfTextColor) && _cursor.isNull(_cursorIndexOfTextShadow) && _cursor.isNull(_cursorIndexOfHAlign) && _cursor.isNull(_cursorIndexOfVAlign) && _cursor.isNull(_cursorIndexOfIsTextBold) && _cursor.isNull(_cursorIndexOfIsTextItalic) && _cursor.isNull(_cursorIndexOfIsTextUnderline) && _cursor.isNull(_cursorIndexOfIsCustomBg) && _cursor.isNull(_cursorIndexOfIsBorder) && _cursor.isNull(_cursorIndexOfIsClassic) && _cursor.isNull(_cursorIndexOfBorderColor) && _cursor.isNull(_cursorIndexOfBgColor) && _cursor.isNull(_cursorIndexOfBgPreset) && _cursor.isNull(_cursorIndexOfIsUsingListView) && _cursor.isNull(_cursorIndexOfCreatedTime_1) && _cursor.isNull(_cursorIndexOfWidgetBackgroundImagePath) && _cursor.isNull(_cursorIndexOfUseWidgetBackgroundImage)) {
          _dbWidgetData = null;
        } else {
          _dbWidgetData = new DbWidgetData();
          _dbWidgetData.widgetId = _cursor.getInt(_cursorIndexOfWidgetId);
          if (_cursor.isNull(_cursorIndexOfWidgetSize)) {
            _dbWidgetData.widgetSize = null;
          } else {
            _dbWidgetData.widgetSize = _cursor.getString(_cursorIndexOfWidgetSize);
          }
          // memoId is the join key back to memo_data. It is read as a plain int, so a NULL value
          // becomes 0.
          _dbWidgetData.memoId = _cursor.getInt(_cursorIndexOfMemoId);
          _dbWidgetData.textSize = _cursor.getInt(_cursorIndexOfTextSize);
          _dbWidgetData.textColor = _cursor.getInt(_cursorIndexOfTextColor);
          _dbWidgetData.textShadow = _cursor.getInt(_cursorIndexOfTextShadow);
          _dbWidgetData.hAlign = _cursor.getInt(_cursorIndexOfHAlign);
          _dbWidgetData.vAlign = _cursor.getInt(_cursorIndexOfVAlign);
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsTextBold);
          _dbWidgetData.isTextBold = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsTextItalic);
          _dbWidgetData.isTextItalic = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsTextUnderline);
          _dbWidgetData.isTextUnderline = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsCustomBg);
          _dbWidgetData.isCustomBg = _tmp_12 != 0;
          final int _tmp_13;
          _tmp_13 = _cursor.getInt(_cursorIndexOfIsBorder);
          _dbWidgetData.isBorder = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = _cursor.getInt(_cursorIndexOfIsClassic);
          _dbWidgetData.isClassic = _tmp_14 != 0;
          _dbWidgetData.borderColor = _cursor.getInt(_cursorIndexOfBorderColor);
          _dbWidgetData.bgColor = _cursor.getInt(_cursorIndexOfBgColor);
          _dbWidgetData.bgPreset = _cursor.getInt(_cursorIndexOfBgPreset);
          final int _tmp_15;
          _tmp_15 = _cursor.getInt(_cursorIndexOfIsUsingListView);
          _dbWidgetData.isUsingListView = _tmp_15 != 0;
          final String _tmp_16;
          if (_cursor.isNull(_cursorIndexOfCreatedTime_1)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _cursor.getString(_cursorIndexOfCreatedTime_1);
          }
          // The widget creation time goes through the same converter as the memo timestamps, using
          // the separately named column.
          _dbWidgetData.createdTime = __dateConverter.toOffsetDateTime(_tmp_16);
          if (_cursor.isNull(_cursorIndexOfWidgetBackgroundImagePath)) {
            _dbWidgetData.widgetBackgroundImagePath = null;
          } else {
            _dbWidgetData.widgetBackgroundImagePath = _cursor.getString(_cursorIndexOfWidgetBackgroundImagePath);
          }
          final int _tmp_17;
          _tmp_17 = _cursor.getInt(_cursorIndexOfUseWidgetBackgroundImage);
          _dbWidgetData.useWidgetBackgroundImage = _tmp_17 != 0;
        }
        // A result object is returned whenever a row was found, even if one or both parts are
        // null. Callers must check each part.
        _result = new DbMemoWidgetData();
        _result.dbMemoData = _dbMemoData;
        _result.dbWidgetData = _dbWidgetData;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool on every path, including when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
