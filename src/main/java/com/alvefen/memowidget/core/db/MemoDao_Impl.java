package com.alvefen.memowidget.core.db;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/*
 * Room DAO implementation for memos. Reads one memo joined with its widget row and maps
 * the cursor columns onto the memo, notification and widget data objects.
 */
public final class MemoDao_Impl implements MemoDao {
  /**
   * A single converter instance serves every timestamp column in this DAO.
   */
  private final DateConverter __dateConverter = new DateConverter();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DbMemoData> __insertionAdapterOfDbMemoData;

  private final EntityDeletionOrUpdateAdapter<DbMemoData> __deletionAdapterOfDbMemoData;

  private final EntityDeletionOrUpdateAdapter<DbMemoData> __updateAdapterOfDbMemoData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDefaultGroup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  @Override
  public DbMemoWidgetData getMemoWithWidget(final int id) {
    // select * returns the memo and widget columns together in one row. The indexes below pick
    // them out by name.
    final String _sql = "select * from memo_data memo left join widget_data widget on memo.id = widget.memo_id where memo.id = (?)";
    // The statement comes from Room's shared pool and holds one argument slot for the single
    // placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // This is a blocking read and must not run inside a suspending Room transaction. This check
    // throws if it does.
    __db.assertNotSuspendingTransaction();
    // The cursor is used directly, not copied, with no cancellation signal, so it has to stay open
    // until mapping ends.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved before any row is read, and a missing name throws. Renaming
      // a column in either table breaks this query until these strings match again.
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
      // The widget's created time has its own column name, widget_created_time, so that select *
      // does not clash with the memo's created_time.
      final int _cursorIndexOfCreatedTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_created_time");
      final int _cursorIndexOfWidgetBackgroundImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "background_image_path");
      final int _cursorIndexOfUseWidgetBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "use_background_image");
      final DbMemoWidgetData _result;
      // Only the first joined row is read. If several widget rows share this memo_id, one is
      // picked and the rest are ignored. Without an ORDER BY, which row comes first is not fixed.
      if (_cursor.moveToFirst()) {
        final DbMemoData _tmpDbMemoData;
        // The memo object is built only if at least one of its columns, the notification ones
        // included, is non-null. Every returned row matched memo.id to the bound id, so in
        // practice this branch yields a memo whenever a row exists.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMemoContent) && _cursor.isNull(_cursorIndexOfMemoTitle) && _cursor.isNull(_cursorIndexOfTodoContentJson) && _cursor.isNull(_cursorIndexOfMemoType) && _cursor.isNull(_cursorIndexOfDeleteType) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfIsPinned) && _cursor.isNull(_cursorIndexOfPinnedTime) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfSortOrder) && _cursor.isNull(_cursorIndexOfIsShowFirstScreen) && _cursor.isNull(_cursorIndexOfIsShowCompletedTodo) && _cursor.isNull(_cursorIndexOfFilesJson) && _cursor.isNull(_cursorIndexOfCoverPath) && _cursor.isNull(_cursorIndexOfSyncId) && _cursor.isNull(_cursorIndexOfSyncTime) && _cursor.isNull(_cursorIndexOfUpdatedTime) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
          _tmpDbMemoData = null;
        } else {
          final DbNotificationData _tmpNotificationData;
          // The three noti_ columns form one optional group, and notificationData stays null only
          // when all three are null. If just some are null, getInt reads each null one as 0, so a
          // mixed row gives false or 0 for those fields.
          if (_cursor.isNull(_cursorIndexOfIsShowNotification) && _cursor.isNull(_cursorIndexOfIconShowType) && _cursor.isNull(_cursorIndexOfIsPriorityHigh)) {
            _tmpNotificationData = null;
          } else {
            _tmpNotificationData = new DbNotificationData();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsShowNotification);
            // Flags are stored as integers, and any non-zero value is true. For example, 1 or 2
            // gives true and 0 gives false.
            _tmpNotificationData.isShowNotification = _tmp != 0;
            _tmpNotificationData.iconShowType = _cursor.getInt(_cursorIndexOfIconShowType);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPriorityHigh);
            _tmpNotificationData.isPriorityHigh = _tmp_1 != 0;
          }
          _tmpDbMemoData = new DbMemoData();
          // The id is a primitive, so it is read with no null check.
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
          // delete_type is stored as an int and mapped back through DeleteTypeConverter. A null
          // column would reach the converter as 0.
          _tmpDbMemoData.deleteType = DeleteTypeConverter.toDeleteType(_cursor.getInt(_cursorIndexOfDeleteType));
          // groups_id is read as a long, and a null column gives 0.
          _tmpDbMemoData.groupId = _cursor.getLong(_cursorIndexOfGroupId);
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPinned);
          _tmpDbMemoData.isPinned = _tmp_2 != 0;
          final String _tmp_3;
          // Timestamps are stored as strings and turned into OffsetDateTime by the shared
          // converter. A null column is passed on as null.
          if (_cursor.isNull(_cursorIndexOfPinnedTime)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfPinnedTime);
          }
          _tmpDbMemoData.pinnedTime = __dateConverter.toOffsetDateTime(_tmp_3);
          if (_cursor.isNull(_cursorIndexOfImagePath)) {
            _tmpDbMemoData.imagePath = null;
          } else {
            _tmpDbMemoData.imagePath = _cursor.getString(_cursorIndexOfImagePath);
          }
          _tmpDbMemoData.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsShowFirstScreen);
          _tmpDbMemoData.isShowFirstScreen = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsShowCompletedTodo);
          _tmpDbMemoData.isShowCompletedTodo = _tmp_5 != 0;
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
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfSyncTime)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfSyncTime);
          }
          _tmpDbMemoData.syncTime = __dateConverter.toOffsetDateTime(_tmp_6);
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfUpdatedTime);
          }
          _tmpDbMemoData.updatedTime = __dateConverter.toOffsetDateTime(_tmp_7);
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfCreatedTime);
          }
          _tmpDbMemoData.createdTime = __dateConverter.toOffsetDateTime(_tmp_8);
          // The notification data is attached last and may be null, per the group check above.
          _tmpDbMemoData.notificationData = _tmpNotificationData;
        }
        final DbWidgetData _tmpDbWidgetData;
        // With the left join, a memo that has no widget row comes back with every widget column
        // null. That case becomes a null widget object, not one filled with zeros and false.
        if (_cursor.isNull(_cursorIndexOfWidgetId) && _cursor.isNull(_cursorIndexOfWidgetSize) && _cursor.isNull(_cursorIndexOfMemoId) && _cursor.isNull(_cursorIndexOfTextSize) && _cursor.isNull(_cursorIndexOfTextColor) && _cursor.isNull(_cursorIndexOfTextShadow) && _cursor.isNull(_cursorIndexOfHAlign) && _cursor.isNull(_cursorIndexOfVAlign) && _cursor.isNull(_cursorIndexOfIsTextBold) && _cursor.isNull(_cursorIndexOfIsTextItalic) && _cursor.isNull(_cursorIndexOfIsTextUnderline) && _cursor.isNull(_cursorIndexOfIsCustomBg) && _cursor.isNull(_cursorIndexOfIsBorder) && _cursor.isNull(_cursorIndexOfIsClassic) && _cursor.isNull(_cursorIndexOfBorderColor) && _cursor.isNull(_cursorIndexOfBgColor) && _cursor.isNull(_cursorIndexOfBgPreset) && _cursor.isNull(_cursorIndexOfIsUsingListView) && _cursor.isNull(_cursorIndexOfCreatedTime_1) && _cursor.isNull(_cursorIndexOfWidgetBackgroundImagePath) && _cursor.isNull(_cursorIndexOfUseWidgetBackgroundImage)) {
          _tmpDbWidgetData = null;
        } else {
          _tmpDbWidgetData = new DbWidgetData();
          // widgetId and memoId are primitives. A null value here reads as 0 only when some other
          // widget column is non-null.
          _tmpDbWidgetData.widgetId = _cursor.getInt(_cursorIndexOfWidgetId);
          if (_cursor.isNull(_cursorIndexOfWidgetSize)) {
            _tmpDbWidgetData.widgetSize = null;
          } else {
            _tmpDbWidgetData.widgetSize = _cursor.getString(_cursorIndexOfWidgetSize);
          }
          _tmpDbWidgetData.memoId = _cursor.getInt(_cursorIndexOfMemoId);
          _tmpDbWidgetData.textSize = _cursor.getInt(_cursorIndexOfTextSize);
          _tmpDbWidgetData.textColor = _cursor.getInt(_cursorIndexOfTextColor);
          _tmpDbWidgetData.textShadow = _cursor.getInt(_cursorIndexOfTextShadow);
          _tmpDbWidgetData.hAlign = _cursor.getInt(_cursorIndexOfHAlign);
          _tmpDbWidgetData.vAlign = _cursor.getInt(_cursorIndexOfVAlign);
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsTextBold);
          _tmpDbWidgetData.isTextBold = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsTextItalic);
          _tmpDbWidgetData.isTextItalic = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsTextUnderline);
          _tmpDbWidgetData.isTextUnderline = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsCustomBg);
          _tmpDbWidgetData.isCustomBg = _tmp_12 != 0;
          final int _tmp_13;
          _tmp_13 = _cursor.getInt(_cursorIndexOfIsBorder);
          _tmpDbWidgetData.isBorder = _tmp_13 != 0;
          final int _tmp_14;
          _tmp_14 = _cursor.getInt(_cursorIndexOfIsClassic);
          _tmpDbWidgetData.isClassic = _tmp_14 != 0;
          _tmpDbWidgetData.borderColor = _cursor.getInt(_cursorIndexOfBorderColor);
          _tmpDbWidgetData.bgColor = _cursor.getInt(_cursorIndexOfBgColor);
          _tmpDbWidgetData.bgPreset = _cursor.getInt(_cursorIndexOfBgPreset);
          final int _tmp_15;
          _tmp_15 = _cursor.getInt(_cursorIndexOfIsUsingListView);
          _tmpDbWidgetData.isUsingListView = _tmp_15 != 0;
          final String _tmp_16;
          if (_cursor.isNull(_cursorIndexOfCreatedTime_1)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _cursor.getString(_cursorIndexOfCreatedTime_1);
          }
          _tmpDbWidgetData.createdTime = __dateConverter.toOffsetDateTime(_tmp_16);
          if (_cursor.isNull(_cursorIndexOfWidgetBackgroundImagePath)) {
            _tmpDbWidgetData.widgetBackgroundImagePath = null;
          } else {
            _tmpDbWidgetData.widgetBackgroundImagePath = _cursor.getString(_cursorIndexOfWidgetBackgroundImagePath);
          }
          final int _tmp_17;
          _tmp_17 = _cursor.getInt(_cursorIndexOfUseWidgetBackgroundImage);
          _tmpDbWidgetData.useWidgetBackgroundImage = _tmp_17 != 0;
        }
        // When a row exists the holder is never null, though dbWidgetData inside it may be.
        _result = new DbMemoWidgetData();
        _result.dbMemoData = _tmpDbMemoData;
        _result.dbWidgetData = _tmpDbWidgetData;
      } else {
        // No memo with this id gives a null result rather than an empty holder.
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing happen in finally, so they also run when a column lookup throws. The
      // statement goes back to the pool and must not be touched after release.
      _cursor.close();
      _statement.release();
    }
  }
}
