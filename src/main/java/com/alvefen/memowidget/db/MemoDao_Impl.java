/*
 * Maps memos of the memo_data table, alone or left-joined with widget_data, to and from
 * DbMemoData, DbNotificationData, DbWidgetData and DbMemoWidgetData objects through a Room
 * database. Writes go through two adapters and a shared statement built once in the constructor,
 * and each write method wraps its work in a transaction that commits only if
 * setTransactionSuccessful was reached. Reads acquire a pooled RoomSQLiteQuery, copy cursor
 * columns by name into new objects, then close the cursor and release the query in finally. Times
 * pass through the shared DateConverter as strings and the delete type through DeleteTypeConverter
 * as an integer, so what the binders write is what the readers parse back.
 */
package com.alvefen.memowidget.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Every query here is a literal SQL string and every read looks columns up by literal name, so
 * renaming a column in an entity means changing the matching createQuery string, bind index and
 * getColumnIndexOrThrow call in this class too, or the statement or lookup fails at run time.
 */
public final class MemoDao_Impl implements MemoDao {

	/**
	 * One converter instance serves the two binders and every read method: fromOffsetDateTime
	 * turns a time into the stored string and toOffsetDateTime parses a stored string back. It is
	 * initialized at its declaration, before the constructor body runs, so it exists before any
	 * adapter created below can call bind.
	 */
	private final DateConverter __dateConverter = new DateConverter();
	/**
	 * Database that every transaction, query and adapter of this instance runs against.
	 */
	private final RoomDatabase __db;
	/**
	 * Holds the INSERT OR REPLACE from createQuery and calls bind once per memo it inserts.
	 */
	private final EntityInsertionAdapter<DbMemoData> __insertionAdapterOfDbMemoData;
	/**
	 * Holds the UPDATE ... WHERE id statement; it binds one memo per execution and is used by
	 * update and updateAll.
	 */
	private final EntityDeletionOrUpdateAdapter<DbMemoData> __updateAdapterOfDbMemoData;
	/**
	 * One DELETE statement object reused by deleteAll through acquire and release instead of being
	 * built anew on each call.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

	/**
	 * Creates the three statement holders against the given database. The anonymous subclasses
	 * reach the converter through MemoDao_Impl.this, so they belong to this DAO instance.
	 */
	public MemoDao_Impl(RoomDatabase database) {
		this.__db = database;
		this.__insertionAdapterOfDbMemoData = new EntityInsertionAdapter<DbMemoData>(database) {
			// Placeholders 1 to 11 follow the column list in createQuery in the same order;
			// changing the order of one without the other writes values into the wrong columns.
			// Each nullable field binds an explicit NULL instead of skipping its index, so every
			// placeholder gets a value for every memo.
			@Override
			public void bind(SupportSQLiteStatement supportSQLiteStatement, DbMemoData dbMemoData) {
				// A time the converter turns into null is stored as SQL NULL in updated_time; the
				// read methods hand that column back to toOffsetDateTime.
				String fromOffsetDateTime = MemoDao_Impl.this.__dateConverter.fromOffsetDateTime(dbMemoData.updatedTime);
				if (fromOffsetDateTime == null) {
					supportSQLiteStatement.bindNull(1);
				}
				else {
				    supportSQLiteStatement.bindString(1, fromOffsetDateTime);
				}
				String fromOffsetDateTime2 = MemoDao_Impl.this.__dateConverter.fromOffsetDateTime(dbMemoData.createdTime);
				if (fromOffsetDateTime2 == null) {
					supportSQLiteStatement.bindNull(2);
				}
				else {
				    supportSQLiteStatement.bindString(2, fromOffsetDateTime2);
				}
				// id is a primitive int widened to long, so this column is never NULL. With INSERT
				// OR REPLACE, inserting a memo whose id matches an existing row replaces that row
				// rather than failing.
				supportSQLiteStatement.bindLong(3, (long) dbMemoData.id);
				if (dbMemoData.memoContent == null) {
					supportSQLiteStatement.bindNull(4);
				}
				else {
				    supportSQLiteStatement.bindString(4, dbMemoData.memoContent);
				}
				if (dbMemoData.memoTitle == null) {
					supportSQLiteStatement.bindNull(5);
				}
				else {
				    supportSQLiteStatement.bindString(5, dbMemoData.memoTitle);
				}
				if (dbMemoData.todoContentJson == null) {
					supportSQLiteStatement.bindNull(6);
				}
				else {
				    supportSQLiteStatement.bindString(6, dbMemoData.todoContentJson);
				}
				if (dbMemoData.memoType == null) {
					supportSQLiteStatement.bindNull(7);
				}
				else {
				    supportSQLiteStatement.bindString(7, dbMemoData.memoType);
				}
				// The delete type is stored as the integer DeleteTypeConverter returns. The read
				// queries filter on the literals 0 and 1, so those numbers must stay in step with
				// what this converter writes.
				Integer delteTypeToInt = DeleteTypeConverter.toInteger(dbMemoData.deleteType);
				if (delteTypeToInt == null) {
					supportSQLiteStatement.bindNull(8);
				}
				else {
				    supportSQLiteStatement.bindLong(8, (long) delteTypeToInt.intValue());
				}
				// The embedded notification data spans columns 9 to 11. When it is null all three
				// are bound NULL, which the readers turn back into a null notificationData, so the
				// null case survives a write and a read.
				DbNotificationData dbNotificationData = dbMemoData.notificationData;
				if (dbNotificationData != null) {
					// Booleans are stored as 1 or 0; e.g. isShowNotification true writes 1, and
					// the readers map any non-zero value back to true.
					supportSQLiteStatement.bindLong(9, dbNotificationData.isShowNotification ? 1 : 0);
					supportSQLiteStatement.bindLong(10, (long) dbMemoData.notificationData.iconShowType);
					supportSQLiteStatement.bindLong(11, dbMemoData.notificationData.isPriorityHigh ? 1 : 0);
				} else {
					supportSQLiteStatement.bindNull(9);
					supportSQLiteStatement.bindNull(10);
					supportSQLiteStatement.bindNull(11);
				}
			}

			@Override
			public String createQuery() {
				// Eleven placeholders for the eleven bound columns. OR REPLACE makes a key
				// conflict delete the old row and insert this one, so insert also serves to
				// overwrite a memo saved earlier.
				return "INSERT OR REPLACE INTO `memo_data`(`updated_time`,`created_time`,`id`,`memo_content`,`memo_title`,`todo_content_json`,`memo_type`,`delete_type`,`noti_is_show`,`noti_icon_show_type`,`noti_is_priory_high`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
			}
		};
		this.__updateAdapterOfDbMemoData = new EntityDeletionOrUpdateAdapter<DbMemoData>(database) {
			// Binds the same eleven SET values, in the same order, as the insert binder, then the
			// id a second time for the WHERE clause.
			@Override
			public void bind(SupportSQLiteStatement supportSQLiteStatement, DbMemoData dbMemoData) {
				// Same time handling as the insert binder: a null string from the converter
				// becomes SQL NULL in updated_time.
				String fromOffsetDateTime = MemoDao_Impl.this.__dateConverter.fromOffsetDateTime(dbMemoData.updatedTime);
				if (fromOffsetDateTime == null) {
					supportSQLiteStatement.bindNull(1);
				}
				else {
				    supportSQLiteStatement.bindString(1, fromOffsetDateTime);
				}
				String fromOffsetDateTime2 = MemoDao_Impl.this.__dateConverter.fromOffsetDateTime(dbMemoData.createdTime);
				if (fromOffsetDateTime2 == null) {
					supportSQLiteStatement.bindNull(2);
				}
				else {
				    supportSQLiteStatement.bindString(2, fromOffsetDateTime2);
				}
				// The SET clause also writes id, using the same value that index 12 matches on, so
				// the row keeps its key; e.g. a memo with id 7 binds 7 at index 3 and at index 12.
				supportSQLiteStatement.bindLong(3, (long) dbMemoData.id);
				if (dbMemoData.memoContent == null) {
					supportSQLiteStatement.bindNull(4);
				}
				else {
				    supportSQLiteStatement.bindString(4, dbMemoData.memoContent);
				}
				if (dbMemoData.memoTitle == null) {
					supportSQLiteStatement.bindNull(5);
				}
				else {
				    supportSQLiteStatement.bindString(5, dbMemoData.memoTitle);
				}
				if (dbMemoData.todoContentJson == null) {
					supportSQLiteStatement.bindNull(6);
				}
				else {
				    supportSQLiteStatement.bindString(6, dbMemoData.todoContentJson);
				}
				if (dbMemoData.memoType == null) {
					supportSQLiteStatement.bindNull(7);
				}
				else {
				    supportSQLiteStatement.bindString(7, dbMemoData.memoType);
				}
				// Delete type goes through the same converter as on insert, so changing a memo's
				// delete type and calling update moves it between the lists filtered on 0 and 1.
				Integer delteTypeToInt = DeleteTypeConverter.toInteger(dbMemoData.deleteType);
				if (delteTypeToInt == null) {
					supportSQLiteStatement.bindNull(8);
				}
				else {
				    supportSQLiteStatement.bindLong(8, (long) delteTypeToInt.intValue());
				}
				// A null notificationData clears all three notification columns of the stored row,
				// not only one of them.
				DbNotificationData dbNotificationData = dbMemoData.notificationData;
				if (dbNotificationData != null) {
					supportSQLiteStatement.bindLong(9, dbNotificationData.isShowNotification ? 1 : 0);
					supportSQLiteStatement.bindLong(10, (long) dbMemoData.notificationData.iconShowType);
					supportSQLiteStatement.bindLong(11, dbMemoData.notificationData.isPriorityHigh ? 1 : 0);
				} else {
					supportSQLiteStatement.bindNull(9);
					supportSQLiteStatement.bindNull(10);
					supportSQLiteStatement.bindNull(11);
				}
				// Index 12 feeds WHERE `id` = ?; when no row has this id the statement changes
				// nothing and raises no error.
				supportSQLiteStatement.bindLong(12, (long) dbMemoData.id);
			}

			// UPDATE OR ABORT makes a constraint violation throw from the statement; the caller's
			// transaction then ends without being marked successful and is rolled back.
			@Override
			public String createQuery() {
				return "UPDATE OR ABORT `memo_data` SET `updated_time` = ?,`created_time` = ?,`id` = ?,`memo_content` = ?,`memo_title` = ?,`todo_content_json` = ?,`memo_type` = ?,`delete_type` = ?,`noti_is_show` = ?,`noti_icon_show_type` = ?,`noti_is_priory_high` = ? WHERE `id` = ?";
			}
		};
		this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
			// Same one-statement holder pattern as the adapters: the SQL below is what acquire
			// hands back.
			@Override
			public String createQuery() {
				// No WHERE clause, so every memo row goes whatever its delete_type; widget_data is
				// not touched by this statement.
				return "DELETE from memo_data";
			}
		};
	}

	/**
	 * Wraps the single insert in a transaction: if insert throws, setTransactionSuccessful is
	 * skipped and endTransaction in finally rolls the work back.
	 */
	@Override
	public void insert(DbMemoData dbMemoData) {
		this.__db.beginTransaction();
		try {
			// Runs the INSERT OR REPLACE with the values bound by the insertion adapter's bind.
			this.__insertionAdapterOfDbMemoData.insert(dbMemoData);
			this.__db.setTransactionSuccessful();
		} finally {
			this.__db.endTransaction();
		}
	}

	/**
	 * Inserts the whole list inside one transaction, so a failure on any element rolls back the
	 * elements already written by this call; an empty list inserts nothing and commits.
	 */
	@Override
	public void insertAll(List<DbMemoData> list) {
		this.__db.beginTransaction();
		try {
			// The adapter binds and executes one memo at a time in list order; with duplicate ids
			// in the list, OR REPLACE keeps the one that comes last.
			this.__insertionAdapterOfDbMemoData.insert(list);
			this.__db.setTransactionSuccessful();
		} finally {
			this.__db.endTransaction();
		}
	}

	/**
	 * Updates the stored row that has this memo's id. The count that handle returns is discarded,
	 * so a caller cannot tell whether such a row existed.
	 */
	@Override
	public void update(DbMemoData dbMemoData) {
		this.__db.beginTransaction();
		try {
			// Binds the memo through the update adapter and runs UPDATE OR ABORT once.
			this.__updateAdapterOfDbMemoData.handle(dbMemoData);
			this.__db.setTransactionSuccessful();
		} finally {
			this.__db.endTransaction();
		}
	}

	/**
	 * Updates each memo of the list by its own id inside one transaction, so the list is written
	 * all together or not at all.
	 */
	@Override
	public void updateAll(List<DbMemoData> list) {
		this.__db.beginTransaction();
		try {
			this.__updateAdapterOfDbMemoData.handleMultiple(list);
			this.__db.setTransactionSuccessful();
		} finally {
			this.__db.endTransaction();
		}
	}

	/**
	 * Acquires the shared statement before opening the transaction and releases it after
	 * endTransaction in finally, so the statement is handed back for reuse even when the delete
	 * throws.
	 */
	@Override
	public void deleteAll() {
		SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
		this.__db.beginTransaction();
		try {
			// executeUpdateDelete returns the number of rows removed; that count is dropped here.
			acquire.executeUpdateDelete();
			this.__db.setTransactionSuccessful();
		} finally {
			this.__db.endTransaction();
			this.__preparedStmtOfDeleteAll.release(acquire);
		}
	}

	/**
	 * count(*) always yields exactly one row, so moveToFirst succeeds and the 0 fallback only
	 * covers a cursor without rows. Counts every memo whatever its delete_type.
	 */
	@Override
	public int getAllMemoCount() {
		// The second argument is the number of bind arguments, zero here. release in finally
		// returns the query to Room's pool, so it must not be used after that.
		RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select count(*) from memo_data memo", 0);
		Cursor query = this.__db.query(statement);
		try {
			return query.moveToFirst() ? query.getInt(0) : 0;
		} finally {
			query.close();
			statement.release();
		}
	}

	/**
	 * Counts only rows whose delete_type is 1. A row with NULL delete_type matches neither this
	 * filter nor the = 0 filters, since comparing NULL to a number is never true in SQL.
	 */
	@Override
	public int getDeletedMemoCount() {
		RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select count(*) from memo_data memo  where memo.delete_type = 1", 0);
		Cursor query = this.__db.query(statement);
		try {
			return query.moveToFirst() ? query.getInt(0) : 0;
		} finally {
			query.close();
			statement.release();
		}
	}

	/**
	 * Returns one pair per joined row for memos with delete_type 1, sorted descending on
	 * updated_time as the converter stored it. The widget side may be null in any pair.
	 */
	@Override
	public List<DbMemoWidgetData> getDeletedMemoWidgetList() {
		DbNotificationData dbNotificationData;
		DbWidgetData dbWidgetData;
		boolean isShowNotification;
		boolean isPriorityHigh;
		DbMemoData dbMemoData;
		// With the left join, a memo with no widget still yields one row whose widget columns are
		// all NULL, and a memo referenced by two widget rows yields two rows carrying the same
		// memo values.
		RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from memo_data memo left join widget_data widget on memo.id = widget.memo_id where memo.delete_type = 1 order by memo.updated_time desc", 0);
		Cursor query = this.__db.query(statement);
		try {
			// Indexes are looked up once by name before the loop. getColumnIndexOrThrow throws
			// IllegalArgumentException when a name is missing from the result.
			int columnIndexOrThrow = query.getColumnIndexOrThrow("updated_time");
			int columnIndexOrThrow2 = query.getColumnIndexOrThrow("created_time");
			int columnIndexOrThrow3 = query.getColumnIndexOrThrow("id");
			int columnIndexOrThrow4 = query.getColumnIndexOrThrow("memo_content");
			int columnIndexOrThrow5 = query.getColumnIndexOrThrow("memo_title");
			int columnIndexOrThrow6 = query.getColumnIndexOrThrow("todo_content_json");
			int columnIndexOrThrow7 = query.getColumnIndexOrThrow("memo_type");
			int columnIndexOrThrow8 = query.getColumnIndexOrThrow("delete_type");
			int columnIndexOrThrow9 = query.getColumnIndexOrThrow("noti_is_show");
			int columnIndexOrThrow10 = query.getColumnIndexOrThrow("noti_icon_show_type");
			int columnIndexOrThrow11 = query.getColumnIndexOrThrow("noti_is_priory_high");
			// Widget columns have names distinct from the memo columns, such as widget_id and
			// widget_created_time, so each lookup by name matches a single column of the joined
			// result.
			int columnIndexOrThrow12 = query.getColumnIndexOrThrow("widget_id");
			int columnIndexOrThrow13 = query.getColumnIndexOrThrow("widget_size");
			int columnIndexOrThrow14 = query.getColumnIndexOrThrow("memo_id");
			int columnIndexOrThrow15 = query.getColumnIndexOrThrow("text_size");
			int columnIndexOrThrow16 = query.getColumnIndexOrThrow("text_color");
			int columnIndexOrThrow17 = query.getColumnIndexOrThrow("text_shadow");
			int columnIndexOrThrow18 = query.getColumnIndexOrThrow("halign");
			int columnIndexOrThrow19 = query.getColumnIndexOrThrow("valign");
			int columnIndexOrThrow20 = query.getColumnIndexOrThrow("is_text_bold");
			int columnIndexOrThrow21 = query.getColumnIndexOrThrow("is_text_italic");
			int columnIndexOrThrow22 = query.getColumnIndexOrThrow("is_text_underline");
			int columnIndexOrThrow23 = query.getColumnIndexOrThrow("is_custom_bg");
			int columnIndexOrThrow24 = query.getColumnIndexOrThrow("is_border");
			int columnIndexOrThrow25 = query.getColumnIndexOrThrow("is_classic");
			int columnIndexOrThrow26 = query.getColumnIndexOrThrow("border_color");
			int columnIndexOrThrow27 = query.getColumnIndexOrThrow("bg_color");
			int columnIndexOrThrow28 = query.getColumnIndexOrThrow("bg_preset");
			int columnIndexOrThrow29 = query.getColumnIndexOrThrow("is_using_listview");
			int columnIndexOrThrow30 = query.getColumnIndexOrThrow("widget_created_time");
			// getCount sizes the list to the number of joined rows, which can exceed the number of
			// memos.
			ArrayList<DbMemoWidgetData> arrayList = new ArrayList<>(query.getCount());
			// A fresh cursor sits before the first row, so moveToNext visits each row once and the
			// loop ends on an empty result with an empty list.
			while (query.moveToNext()) {
				// The memo side becomes null only when all eleven memo columns are NULL; one
				// non-NULL memo column is enough to build a DbMemoData.
				if (query.isNull(columnIndexOrThrow) && query.isNull(columnIndexOrThrow2) && query.isNull(columnIndexOrThrow3) && query.isNull(columnIndexOrThrow4) && query.isNull(columnIndexOrThrow5) && query.isNull(columnIndexOrThrow6) && query.isNull(columnIndexOrThrow7) && query.isNull(columnIndexOrThrow8) && query.isNull(columnIndexOrThrow9) && query.isNull(columnIndexOrThrow10) && query.isNull(columnIndexOrThrow11)) {
					dbMemoData = null;
				} else {
					// Notification data is built when at least one of its three columns is
					// non-NULL; with all three NULL it stays null, the form the binders write for
					// a null notificationData.
					if (!query.isNull(columnIndexOrThrow9) || !query.isNull(columnIndexOrThrow10) || !query.isNull(columnIndexOrThrow11)) {
						dbNotificationData = new DbNotificationData();
						if (query.getInt(columnIndexOrThrow9) != 0) {
							isShowNotification = true;
						} else {
							isShowNotification = false;
						}
						dbNotificationData.isShowNotification = isShowNotification;
						dbNotificationData.iconShowType = query.getInt(columnIndexOrThrow10);
						if (query.getInt(columnIndexOrThrow11) != 0) {
							isPriorityHigh = true;
						} else {
							isPriorityHigh = false;
						}
						dbNotificationData.isPriorityHigh = isPriorityHigh;
					} else {
						dbNotificationData = null;
					}
					DbMemoData dbMemoData2 = new DbMemoData();
					String string = query.getString(columnIndexOrThrow);
					// updated_time returns to a time object through the shared converter, the
					// reverse of what the binders stored.
					dbMemoData2.updatedTime = this.__dateConverter.toOffsetDateTime(string);
					String string2 = query.getString(columnIndexOrThrow2);
					dbMemoData2.createdTime = this.__dateConverter.toOffsetDateTime(string2);
					dbMemoData2.id = query.getInt(columnIndexOrThrow3);
					dbMemoData2.memoContent = query.getString(columnIndexOrThrow4);
					dbMemoData2.memoTitle = query.getString(columnIndexOrThrow5);
					dbMemoData2.todoContentJson = query.getString(columnIndexOrThrow6);
					dbMemoData2.memoType = query.getString(columnIndexOrThrow7);
					// delete_type is read as a nullable Integer so a NULL column reaches
					// DeleteTypeConverter as null instead of as 0.
					dbMemoData2.deleteType = DeleteTypeConverter.toDeleteType(query.isNull(columnIndexOrThrow8) ? null : query.getInt(columnIndexOrThrow8));
					dbMemoData2.notificationData = dbNotificationData;
					dbMemoData = dbMemoData2;
				}
				// The widget side becomes null when all nineteen widget columns are NULL, as in
				// the rows the left join produces for a memo without a widget.
				if (query.isNull(columnIndexOrThrow12) && query.isNull(columnIndexOrThrow13) && query.isNull(columnIndexOrThrow14) && query.isNull(columnIndexOrThrow15) && query.isNull(columnIndexOrThrow16) && query.isNull(columnIndexOrThrow17) && query.isNull(columnIndexOrThrow18) && query.isNull(columnIndexOrThrow19) && query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21) && query.isNull(columnIndexOrThrow22) && query.isNull(columnIndexOrThrow23) && query.isNull(columnIndexOrThrow24) && query.isNull(columnIndexOrThrow25) && query.isNull(columnIndexOrThrow26) && query.isNull(columnIndexOrThrow27) && query.isNull(columnIndexOrThrow28) && query.isNull(columnIndexOrThrow29) && query.isNull(columnIndexOrThrow30)) {
					dbWidgetData = null;
				} else {
					dbWidgetData = new DbWidgetData();
					dbWidgetData.widgetId = query.getInt(columnIndexOrThrow12);
					dbWidgetData.widgetSize = query.getString(columnIndexOrThrow13);
					dbWidgetData.memoId = query.getInt(columnIndexOrThrow14);
					dbWidgetData.textSize = query.getInt(columnIndexOrThrow15);
					dbWidgetData.textColor = query.getInt(columnIndexOrThrow16);
					dbWidgetData.textShadow = query.getInt(columnIndexOrThrow17);
					dbWidgetData.hAlign = query.getInt(columnIndexOrThrow18);
					dbWidgetData.vAlign = query.getInt(columnIndexOrThrow19);
					// Widget flags are stored as integers; any non-zero value reads as true.
					dbWidgetData.isTextBold = query.getInt(columnIndexOrThrow20) != 0;
					dbWidgetData.isTextItalic = query.getInt(columnIndexOrThrow21) != 0;
					dbWidgetData.isTextUnderline = query.getInt(columnIndexOrThrow22) != 0;
					dbWidgetData.isCustomBg = query.getInt(columnIndexOrThrow23) != 0;
					dbWidgetData.isBorder = query.getInt(columnIndexOrThrow24) != 0;
					dbWidgetData.isClassic = query.getInt(columnIndexOrThrow25) != 0;
					dbWidgetData.borderColor = query.getInt(columnIndexOrThrow26);
					dbWidgetData.bgColor = query.getInt(columnIndexOrThrow27);
					dbWidgetData.bgPreset = query.getInt(columnIndexOrThrow28);
                    dbWidgetData.isUsingListView = query.getInt(columnIndexOrThrow29) != 0;
					// widget_created_time uses the same converter as the memo's own time columns.
					dbWidgetData.createdTime = this.__dateConverter.toOffsetDateTime(query.getString(columnIndexOrThrow30));
				}
				// The pair is added even when its widget side is null, so callers must check each
				// field before using it.
				DbMemoWidgetData dbMemoWidgetData = new DbMemoWidgetData();
				dbMemoWidgetData.dbMemoData = dbMemoData;
				dbMemoWidgetData.dbWidgetData = dbWidgetData;
				arrayList.add(dbMemoWidgetData);
			}
			return arrayList;
		} finally {
			query.close();
			statement.release();
		}
	}

	/**
	 * MAX over an empty table still yields one row holding NULL, so the 0 fallback in the ternary
	 * applies only to a cursor with no rows. The result covers memos of every delete_type.
	 */
	@Override
	public int getMaxIdx() {
		// Returns the largest id stored; no filter is applied.
		RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT MAX(memo_data.id) FROM memo_data", 0);
		Cursor query = this.__db.query(statement);
		try {
			return query.moveToFirst() ? query.getInt(0) : 0;
		} finally {
			query.close();
			statement.release();
		}
	}

	/**
	 * Reads one memo by id from memo_data alone, with no delete_type filter, so a memo with
	 * delete_type 1 is returned as well. Returns null when no row has that id.
	 */
	@Override
	public DbMemoData getMemoItem(int id) {
		RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from memo_data where id = (?)", 1);
		// Binds the id to placeholder 1; acquire was told to expect one argument.
		statement.bindLong(1, (long) id);
		Cursor query = this.__db.query(statement);
		try {
			int columnIndexOrThrow = query.getColumnIndexOrThrow("updated_time");
			int columnIndexOrThrow2 = query.getColumnIndexOrThrow("created_time");
			int columnIndexOrThrow3 = query.getColumnIndexOrThrow("id");
			int columnIndexOrThrow4 = query.getColumnIndexOrThrow("memo_content");
			int columnIndexOrThrow5 = query.getColumnIndexOrThrow("memo_title");
			int columnIndexOrThrow6 = query.getColumnIndexOrThrow("todo_content_json");
			int columnIndexOrThrow7 = query.getColumnIndexOrThrow("memo_type");
			int columnIndexOrThrow8 = query.getColumnIndexOrThrow("delete_type");
			int columnIndexOrThrow9 = query.getColumnIndexOrThrow("noti_is_show");
			int columnIndexOrThrow10 = query.getColumnIndexOrThrow("noti_icon_show_type");
			int columnIndexOrThrow11 = query.getColumnIndexOrThrow("noti_is_priory_high");
			// Stays null unless moveToFirst finds a row, which is how a missing id becomes a null
			// result.
			DbMemoData dbMemoData = null;
			if (query.moveToFirst()) {
				DbNotificationData dbNotificationData;
				// Same rule as in the joined reads: any one non-NULL notification column creates
				// the object.
				if (!query.isNull(columnIndexOrThrow9) || !query.isNull(columnIndexOrThrow10) || !query.isNull(columnIndexOrThrow11)) {
					dbNotificationData = new DbNotificationData();
					dbNotificationData.isShowNotification = query.getInt(columnIndexOrThrow9) != 0;
					dbNotificationData.iconShowType = query.getInt(columnIndexOrThrow10);
					dbNotificationData.isPriorityHigh = query.getInt(columnIndexOrThrow11) != 0;
				} else {
					dbNotificationData = null;
				}
				// No all-NULL check is made here, unlike the joined reads, because a row read from
				// memo_data alone is always a real memo row.
				dbMemoData = new DbMemoData();
				String string = query.getString(columnIndexOrThrow);
				dbMemoData.updatedTime = this.__dateConverter.toOffsetDateTime(string);
				String string2 = query.getString(columnIndexOrThrow2);
				dbMemoData.createdTime = this.__dateConverter.toOffsetDateTime(string2);
				dbMemoData.id = query.getInt(columnIndexOrThrow3);
				dbMemoData.memoContent = query.getString(columnIndexOrThrow4);
				dbMemoData.memoTitle = query.getString(columnIndexOrThrow5);
				dbMemoData.todoContentJson = query.getString(columnIndexOrThrow6);
				dbMemoData.memoType = query.getString(columnIndexOrThrow7);
				// A NULL delete_type reaches the converter as null rather than 0.
				dbMemoData.deleteType = DeleteTypeConverter.toDeleteType(query.isNull(columnIndexOrThrow8) ? null : query.getInt(columnIndexOrThrow8));
				dbMemoData.notificationData = dbNotificationData;
			}
			return dbMemoData;
		} finally {
			query.close();
			statement.release();
		}
	}

	/**
	 * Returns memos whose delete_type is 0, without widget data. The query has no ORDER BY, so
	 * list order is whatever SQLite yields.
	 */
	@Override
	public List<DbMemoData> getMemoList() {
		DbNotificationData dbNotificationData;
		boolean isShowNotification;
		boolean isPriorityHigh;
		// Only delete_type 0 matches; rows with 1 or NULL are left out.
		RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from memo_data where delete_type = 0", 0);
		Cursor query = this.__db.query(statement);
		try {
			int columnIndexOrThrow = query.getColumnIndexOrThrow("updated_time");
			int columnIndexOrThrow2 = query.getColumnIndexOrThrow("created_time");
			int columnIndexOrThrow3 = query.getColumnIndexOrThrow("id");
			int columnIndexOrThrow4 = query.getColumnIndexOrThrow("memo_content");
			int columnIndexOrThrow5 = query.getColumnIndexOrThrow("memo_title");
			int columnIndexOrThrow6 = query.getColumnIndexOrThrow("todo_content_json");
			int columnIndexOrThrow7 = query.getColumnIndexOrThrow("memo_type");
			int columnIndexOrThrow8 = query.getColumnIndexOrThrow("delete_type");
			int columnIndexOrThrow9 = query.getColumnIndexOrThrow("noti_is_show");
			int columnIndexOrThrow10 = query.getColumnIndexOrThrow("noti_icon_show_type");
			int columnIndexOrThrow11 = query.getColumnIndexOrThrow("noti_is_priory_high");
			// Sized from getCount, the number of matching memos.
			ArrayList<DbMemoData> arrayList = new ArrayList<>(query.getCount());
			while (query.moveToNext()) {
				// Builds the notification object only when at least one of its three columns is
				// non-NULL, matching the three NULLs the binders write for a null
				// notificationData.
				if (!query.isNull(columnIndexOrThrow9) || !query.isNull(columnIndexOrThrow10) || !query.isNull(columnIndexOrThrow11)) {
					dbNotificationData = new DbNotificationData();
					if (query.getInt(columnIndexOrThrow9) != 0) {
						isShowNotification = true;
					} else {
						isShowNotification = false;
					}
					dbNotificationData.isShowNotification = isShowNotification;
					dbNotificationData.iconShowType = query.getInt(columnIndexOrThrow10);
					if (query.getInt(columnIndexOrThrow11) != 0) {
						isPriorityHigh = true;
					} else {
						isPriorityHigh = false;
					}
					dbNotificationData.isPriorityHigh = isPriorityHigh;
				} else {
					dbNotificationData = null;
				}
				// Each row gets a new DbMemoData; nothing is cached or shared between rows.
				DbMemoData dbMemoData = new DbMemoData();
				String string = query.getString(columnIndexOrThrow);
				dbMemoData.updatedTime = this.__dateConverter.toOffsetDateTime(string);
				String string2 = query.getString(columnIndexOrThrow2);
				dbMemoData.createdTime = this.__dateConverter.toOffsetDateTime(string2);
				dbMemoData.id = query.getInt(columnIndexOrThrow3);
				dbMemoData.memoContent = query.getString(columnIndexOrThrow4);
				dbMemoData.memoTitle = query.getString(columnIndexOrThrow5);
				dbMemoData.todoContentJson = query.getString(columnIndexOrThrow6);
				dbMemoData.memoType = query.getString(columnIndexOrThrow7);
				// delete_type goes through DeleteTypeConverter as a nullable Integer, as in every
				// read method.
				dbMemoData.deleteType = DeleteTypeConverter.toDeleteType(query.isNull(columnIndexOrThrow8) ? null : query.getInt(columnIndexOrThrow8));
				dbMemoData.notificationData = dbNotificationData;
				arrayList.add(dbMemoData);
			}
			// An empty result yields an empty list, never null.
			return arrayList;
		} finally {
			query.close();
			statement.release();
		}
	}

	/**
	 * Same mapping as getDeletedMemoWidgetList but for delete_type 0 and without ORDER BY. A memo
	 * with several widget rows appears once per widget; a memo with none appears once with a null
	 * widget side.
	 */
	@Override
	public List<DbMemoWidgetData> getMemoWidgetList() {
		DbNotificationData dbNotificationData;
		DbWidgetData dbWidgetData;
		boolean isShowNotification;
		boolean isPriorityHigh;
		DbMemoData dbMemoData;
		// The delete_type filter is applied to the memo table, so it does not remove memos that
		// lack a widget.
		RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from memo_data memo left join widget_data widget on memo.id = widget.memo_id where memo.delete_type = 0", 0);
		Cursor query = this.__db.query(statement);
		try {
			int columnIndexOrThrow = query.getColumnIndexOrThrow("updated_time");
			int columnIndexOrThrow2 = query.getColumnIndexOrThrow("created_time");
			int columnIndexOrThrow3 = query.getColumnIndexOrThrow("id");
			int columnIndexOrThrow4 = query.getColumnIndexOrThrow("memo_content");
			int columnIndexOrThrow5 = query.getColumnIndexOrThrow("memo_title");
			int columnIndexOrThrow6 = query.getColumnIndexOrThrow("todo_content_json");
			int columnIndexOrThrow7 = query.getColumnIndexOrThrow("memo_type");
			int columnIndexOrThrow8 = query.getColumnIndexOrThrow("delete_type");
			int columnIndexOrThrow9 = query.getColumnIndexOrThrow("noti_is_show");
			int columnIndexOrThrow10 = query.getColumnIndexOrThrow("noti_icon_show_type");
			int columnIndexOrThrow11 = query.getColumnIndexOrThrow("noti_is_priory_high");
			int columnIndexOrThrow12 = query.getColumnIndexOrThrow("widget_id");
			int columnIndexOrThrow13 = query.getColumnIndexOrThrow("widget_size");
			int columnIndexOrThrow14 = query.getColumnIndexOrThrow("memo_id");
			int columnIndexOrThrow15 = query.getColumnIndexOrThrow("text_size");
			int columnIndexOrThrow16 = query.getColumnIndexOrThrow("text_color");
			int columnIndexOrThrow17 = query.getColumnIndexOrThrow("text_shadow");
			int columnIndexOrThrow18 = query.getColumnIndexOrThrow("halign");
			int columnIndexOrThrow19 = query.getColumnIndexOrThrow("valign");
			int columnIndexOrThrow20 = query.getColumnIndexOrThrow("is_text_bold");
			int columnIndexOrThrow21 = query.getColumnIndexOrThrow("is_text_italic");
			int columnIndexOrThrow22 = query.getColumnIndexOrThrow("is_text_underline");
			int columnIndexOrThrow23 = query.getColumnIndexOrThrow("is_custom_bg");
			int columnIndexOrThrow24 = query.getColumnIndexOrThrow("is_border");
			int columnIndexOrThrow25 = query.getColumnIndexOrThrow("is_classic");
			int columnIndexOrThrow26 = query.getColumnIndexOrThrow("border_color");
			int columnIndexOrThrow27 = query.getColumnIndexOrThrow("bg_color");
			int columnIndexOrThrow28 = query.getColumnIndexOrThrow("bg_preset");
			int columnIndexOrThrow29 = query.getColumnIndexOrThrow("is_using_listview");
			int columnIndexOrThrow30 = query.getColumnIndexOrThrow("widget_created_time");
			// Capacity is the joined row count, not the memo count.
			ArrayList<DbMemoWidgetData> arrayList = new ArrayList<>(query.getCount());
			while (query.moveToNext()) {
				// The memo side is null only when all eleven memo columns are NULL.
				if (query.isNull(columnIndexOrThrow) && query.isNull(columnIndexOrThrow2) && query.isNull(columnIndexOrThrow3) && query.isNull(columnIndexOrThrow4) && query.isNull(columnIndexOrThrow5) && query.isNull(columnIndexOrThrow6) && query.isNull(columnIndexOrThrow7) && query.isNull(columnIndexOrThrow8) && query.isNull(columnIndexOrThrow9) && query.isNull(columnIndexOrThrow10) && query.isNull(columnIndexOrThrow11)) {
					dbMemoData = null;
				} else {
					// Any single non-NULL notification column is enough to create
					// DbNotificationData.
					if (!query.isNull(columnIndexOrThrow9) || !query.isNull(columnIndexOrThrow10) || !query.isNull(columnIndexOrThrow11)) {
						dbNotificationData = new DbNotificationData();
						if (query.getInt(columnIndexOrThrow9) != 0) {
							isShowNotification = true;
						} else {
							isShowNotification = false;
						}
						dbNotificationData.isShowNotification = isShowNotification;
						dbNotificationData.iconShowType = query.getInt(columnIndexOrThrow10);
						if (query.getInt(columnIndexOrThrow11) != 0) {
							isPriorityHigh = true;
						} else {
							isPriorityHigh = false;
						}
						dbNotificationData.isPriorityHigh = isPriorityHigh;
					} else {
						dbNotificationData = null;
					}
					DbMemoData dbMemoData2 = new DbMemoData();
					String string = query.getString(columnIndexOrThrow);
					dbMemoData2.updatedTime = this.__dateConverter.toOffsetDateTime(string);
					String string2 = query.getString(columnIndexOrThrow2);
					dbMemoData2.createdTime = this.__dateConverter.toOffsetDateTime(string2);
					dbMemoData2.id = query.getInt(columnIndexOrThrow3);
					dbMemoData2.memoContent = query.getString(columnIndexOrThrow4);
					dbMemoData2.memoTitle = query.getString(columnIndexOrThrow5);
					dbMemoData2.todoContentJson = query.getString(columnIndexOrThrow6);
					dbMemoData2.memoType = query.getString(columnIndexOrThrow7);
					// A NULL delete_type reaches the converter as null instead of 0.
					dbMemoData2.deleteType = DeleteTypeConverter.toDeleteType(query.isNull(columnIndexOrThrow8) ? null : query.getInt(columnIndexOrThrow8));
					dbMemoData2.notificationData = dbNotificationData;
					dbMemoData = dbMemoData2;
				}
				// All nineteen widget columns NULL is the no-widget row of the left join, and it
				// leaves the widget side null.
				if (query.isNull(columnIndexOrThrow12) && query.isNull(columnIndexOrThrow13) && query.isNull(columnIndexOrThrow14) && query.isNull(columnIndexOrThrow15) && query.isNull(columnIndexOrThrow16) && query.isNull(columnIndexOrThrow17) && query.isNull(columnIndexOrThrow18) && query.isNull(columnIndexOrThrow19) && query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21) && query.isNull(columnIndexOrThrow22) && query.isNull(columnIndexOrThrow23) && query.isNull(columnIndexOrThrow24) && query.isNull(columnIndexOrThrow25) && query.isNull(columnIndexOrThrow26) && query.isNull(columnIndexOrThrow27) && query.isNull(columnIndexOrThrow28) && query.isNull(columnIndexOrThrow29) && query.isNull(columnIndexOrThrow30)) {
					dbWidgetData = null;
				} else {
					dbWidgetData = new DbWidgetData();
					dbWidgetData.widgetId = query.getInt(columnIndexOrThrow12);
					dbWidgetData.widgetSize = query.getString(columnIndexOrThrow13);
					dbWidgetData.memoId = query.getInt(columnIndexOrThrow14);
					dbWidgetData.textSize = query.getInt(columnIndexOrThrow15);
					dbWidgetData.textColor = query.getInt(columnIndexOrThrow16);
					dbWidgetData.textShadow = query.getInt(columnIndexOrThrow17);
					dbWidgetData.hAlign = query.getInt(columnIndexOrThrow18);
					dbWidgetData.vAlign = query.getInt(columnIndexOrThrow19);
					// Any non-zero integer reads as true for these flags.
					dbWidgetData.isTextBold = query.getInt(columnIndexOrThrow20) != 0;
					dbWidgetData.isTextItalic = query.getInt(columnIndexOrThrow21) != 0;
					dbWidgetData.isTextUnderline = query.getInt(columnIndexOrThrow22) != 0;
					dbWidgetData.isCustomBg = query.getInt(columnIndexOrThrow23) != 0;
					dbWidgetData.isBorder = query.getInt(columnIndexOrThrow24) != 0;
					dbWidgetData.isClassic = query.getInt(columnIndexOrThrow25) != 0;
					dbWidgetData.borderColor = query.getInt(columnIndexOrThrow26);
					dbWidgetData.bgColor = query.getInt(columnIndexOrThrow27);
					dbWidgetData.bgPreset = query.getInt(columnIndexOrThrow28);
                    dbWidgetData.isUsingListView = query.getInt(columnIndexOrThrow29) != 0;
					// Widget creation time is parsed with the same converter as the memo times.
					dbWidgetData.createdTime = this.__dateConverter.toOffsetDateTime(query.getString(columnIndexOrThrow30));
				}
				// Each joined row becomes its own pair, so the same memo id can appear in several
				// pairs.
				DbMemoWidgetData dbMemoWidgetData = new DbMemoWidgetData();
				dbMemoWidgetData.dbMemoData = dbMemoData;
				dbMemoWidgetData.dbWidgetData = dbWidgetData;
				arrayList.add(dbMemoWidgetData);
			}
			return arrayList;
		} finally {
			query.close();
			statement.release();
		}
	}

	/**
	 * Reads one memo by id joined with its widget and returns null when no memo has that id. If
	 * several widget rows reference the memo, only the first joined row is read, so a single
	 * widget is returned.
	 */
	@Override
	public DbMemoWidgetData getMemoWithWidget(int memoId) {
		DbWidgetData dbWidgetData;
		DbMemoData dbMemoData;
		boolean isShowNotification;
		boolean isPriorityHigh;
		DbMemoWidgetData dbMemoWidgetData = null;
		// The filter is on memo.id, so a memo without a widget still matches and comes back with
		// NULL widget columns.
		RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from memo_data memo left join widget_data widget on memo.id = widget.memo_id where memo.id = (?)", 1);
		// Binds the memo id to the single placeholder.
		statement.bindLong(1, (long) memoId);
		Cursor query = this.__db.query(statement);
		try {
			int columnIndexOrThrow = query.getColumnIndexOrThrow("updated_time");
			int columnIndexOrThrow2 = query.getColumnIndexOrThrow("created_time");
			int columnIndexOrThrow3 = query.getColumnIndexOrThrow("id");
			int columnIndexOrThrow4 = query.getColumnIndexOrThrow("memo_content");
			int columnIndexOrThrow5 = query.getColumnIndexOrThrow("memo_title");
			int columnIndexOrThrow6 = query.getColumnIndexOrThrow("todo_content_json");
			int columnIndexOrThrow7 = query.getColumnIndexOrThrow("memo_type");
			int columnIndexOrThrow8 = query.getColumnIndexOrThrow("delete_type");
			int columnIndexOrThrow9 = query.getColumnIndexOrThrow("noti_is_show");
			int columnIndexOrThrow10 = query.getColumnIndexOrThrow("noti_icon_show_type");
			int columnIndexOrThrow11 = query.getColumnIndexOrThrow("noti_is_priory_high");
			int columnIndexOrThrow12 = query.getColumnIndexOrThrow("widget_id");
			int columnIndexOrThrow13 = query.getColumnIndexOrThrow("widget_size");
			int columnIndexOrThrow14 = query.getColumnIndexOrThrow("memo_id");
			int columnIndexOrThrow15 = query.getColumnIndexOrThrow("text_size");
			int columnIndexOrThrow16 = query.getColumnIndexOrThrow("text_color");
			int columnIndexOrThrow17 = query.getColumnIndexOrThrow("text_shadow");
			int columnIndexOrThrow18 = query.getColumnIndexOrThrow("halign");
			int columnIndexOrThrow19 = query.getColumnIndexOrThrow("valign");
			int columnIndexOrThrow20 = query.getColumnIndexOrThrow("is_text_bold");
			int columnIndexOrThrow21 = query.getColumnIndexOrThrow("is_text_italic");
			int columnIndexOrThrow22 = query.getColumnIndexOrThrow("is_text_underline");
			int columnIndexOrThrow23 = query.getColumnIndexOrThrow("is_custom_bg");
			int columnIndexOrThrow24 = query.getColumnIndexOrThrow("is_border");
			int columnIndexOrThrow25 = query.getColumnIndexOrThrow("is_classic");
			int columnIndexOrThrow26 = query.getColumnIndexOrThrow("border_color");
			int columnIndexOrThrow27 = query.getColumnIndexOrThrow("bg_color");
			int columnIndexOrThrow28 = query.getColumnIndexOrThrow("bg_preset");
			int columnIndexOrThrow29 = query.getColumnIndexOrThrow("is_using_listview");
			int columnIndexOrThrow30 = query.getColumnIndexOrThrow("widget_created_time");
			// moveToFirst reads only the first joined row; any further rows for the same memo are
			// left unread.
			if (query.moveToFirst()) {
				DbNotificationData dbNotificationData;
				DbNotificationData dbNotificationData2;
				// The memo side is null only when every memo column is NULL.
				if (query.isNull(columnIndexOrThrow) && query.isNull(columnIndexOrThrow2) && query.isNull(columnIndexOrThrow3) && query.isNull(columnIndexOrThrow4) && query.isNull(columnIndexOrThrow5) && query.isNull(columnIndexOrThrow6) && query.isNull(columnIndexOrThrow7) && query.isNull(columnIndexOrThrow8) && query.isNull(columnIndexOrThrow9) && query.isNull(columnIndexOrThrow10) && query.isNull(columnIndexOrThrow11)) {
					dbMemoData = null;
				} else {
					if (!query.isNull(columnIndexOrThrow9) || !query.isNull(columnIndexOrThrow10) || !query.isNull(columnIndexOrThrow11)) {
						dbNotificationData = new DbNotificationData();
						if (query.getInt(columnIndexOrThrow9) != 0) {
							isShowNotification = true;
						} else {
							isShowNotification = false;
						}
						dbNotificationData.isShowNotification = isShowNotification;
						dbNotificationData.iconShowType = query.getInt(columnIndexOrThrow10);
						if (query.getInt(columnIndexOrThrow11) != 0) {
							isPriorityHigh = true;
						} else {
							isPriorityHigh = false;
						}
						dbNotificationData.isPriorityHigh = isPriorityHigh;
						// dbNotificationData2 carries the branch's result out so that both
						// branches leave one variable set before the memo is built.
						dbNotificationData2 = dbNotificationData;
					} else {
						dbNotificationData2 = null;
					}
					DbMemoData dbMemoData2 = new DbMemoData();
					String string = query.getString(columnIndexOrThrow);
					dbMemoData2.updatedTime = this.__dateConverter.toOffsetDateTime(string);
					String string2 = query.getString(columnIndexOrThrow2);
					dbMemoData2.createdTime = this.__dateConverter.toOffsetDateTime(string2);
					dbMemoData2.id = query.getInt(columnIndexOrThrow3);
					dbMemoData2.memoContent = query.getString(columnIndexOrThrow4);
					dbMemoData2.memoTitle = query.getString(columnIndexOrThrow5);
					dbMemoData2.todoContentJson = query.getString(columnIndexOrThrow6);
					dbMemoData2.memoType = query.getString(columnIndexOrThrow7);
					// delete_type is converted from a nullable Integer, so NULL stays null.
					dbMemoData2.deleteType = DeleteTypeConverter.toDeleteType(query.isNull(columnIndexOrThrow8) ? null : query.getInt(columnIndexOrThrow8));
					dbMemoData2.notificationData = dbNotificationData2;
					dbMemoData = dbMemoData2;
				}
				// When the memo has no widget the widget side is null, but the memo is still
				// returned inside a non-null pair.
				if (query.isNull(columnIndexOrThrow12) && query.isNull(columnIndexOrThrow13) && query.isNull(columnIndexOrThrow14) && query.isNull(columnIndexOrThrow15) && query.isNull(columnIndexOrThrow16) && query.isNull(columnIndexOrThrow17) && query.isNull(columnIndexOrThrow18) && query.isNull(columnIndexOrThrow19) && query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21) && query.isNull(columnIndexOrThrow22) && query.isNull(columnIndexOrThrow23) && query.isNull(columnIndexOrThrow24) && query.isNull(columnIndexOrThrow25) && query.isNull(columnIndexOrThrow26) && query.isNull(columnIndexOrThrow27) && query.isNull(columnIndexOrThrow28) && query.isNull(columnIndexOrThrow29) && query.isNull(columnIndexOrThrow30)) {
					dbWidgetData = null;
				} else {
					DbWidgetData dbWidgetData2 = new DbWidgetData();
					dbWidgetData2.widgetId = query.getInt(columnIndexOrThrow12);
					dbWidgetData2.widgetSize = query.getString(columnIndexOrThrow13);
					dbWidgetData2.memoId = query.getInt(columnIndexOrThrow14);
					dbWidgetData2.textSize = query.getInt(columnIndexOrThrow15);
					dbWidgetData2.textColor = query.getInt(columnIndexOrThrow16);
					dbWidgetData2.textShadow = query.getInt(columnIndexOrThrow17);
					dbWidgetData2.hAlign = query.getInt(columnIndexOrThrow18);
					dbWidgetData2.vAlign = query.getInt(columnIndexOrThrow19);
					// Flags read as true for any non-zero stored value.
					dbWidgetData2.isTextBold = query.getInt(columnIndexOrThrow20) != 0;
					dbWidgetData2.isTextItalic = query.getInt(columnIndexOrThrow21) != 0;
					dbWidgetData2.isTextUnderline = query.getInt(columnIndexOrThrow22) != 0;
					dbWidgetData2.isCustomBg = query.getInt(columnIndexOrThrow23) != 0;
					dbWidgetData2.isBorder = query.getInt(columnIndexOrThrow24) != 0;
					dbWidgetData2.isClassic = query.getInt(columnIndexOrThrow25) != 0;
					dbWidgetData2.borderColor = query.getInt(columnIndexOrThrow26);
					dbWidgetData2.bgColor = query.getInt(columnIndexOrThrow27);
					dbWidgetData2.bgPreset = query.getInt(columnIndexOrThrow28);
                    dbWidgetData2.isUsingListView = query.getInt(columnIndexOrThrow29) != 0;
					dbWidgetData2.createdTime = this.__dateConverter.toOffsetDateTime(query.getString(columnIndexOrThrow30));
					dbWidgetData = dbWidgetData2;
				}
				// Created only when a row exists; otherwise the initial null is returned.
				dbMemoWidgetData = new DbMemoWidgetData();
				dbMemoWidgetData.dbMemoData = dbMemoData;
				dbMemoWidgetData.dbWidgetData = dbWidgetData;
			}
			return dbMemoWidgetData;
		} finally {
			query.close();
			statement.release();
		}
	}

	/**
	 * Finds the memo linked to a widget id, with no delete_type filter. Because the WHERE tests a
	 * widget column, rows without a widget never match, so any returned pair has a non-null widget
	 * side.
	 */
	@Override
	public DbMemoWidgetData getMemoWithWidgetId(int widgetId) {
		DbWidgetData dbWidgetData;
		DbMemoData dbMemoData;
		boolean isShowNotification;
		boolean isPriorityHigh;
		DbMemoWidgetData dbMemoWidgetData = null;
		// Filtering on widget.widget_id removes the NULL-widget rows the left join would add, so
		// only memos referenced by this widget id remain.
		RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from memo_data memo left join widget_data widget on memo.id = widget.memo_id where widget.widget_id = (?)", 1);
		// Binds the widget id to the single placeholder.
		statement.bindLong(1, (long) widgetId);
		Cursor query = this.__db.query(statement);
		try {
			int columnIndexOrThrow = query.getColumnIndexOrThrow("updated_time");
			int columnIndexOrThrow2 = query.getColumnIndexOrThrow("created_time");
			int columnIndexOrThrow3 = query.getColumnIndexOrThrow("id");
			int columnIndexOrThrow4 = query.getColumnIndexOrThrow("memo_content");
			int columnIndexOrThrow5 = query.getColumnIndexOrThrow("memo_title");
			int columnIndexOrThrow6 = query.getColumnIndexOrThrow("todo_content_json");
			int columnIndexOrThrow7 = query.getColumnIndexOrThrow("memo_type");
			int columnIndexOrThrow8 = query.getColumnIndexOrThrow("delete_type");
			int columnIndexOrThrow9 = query.getColumnIndexOrThrow("noti_is_show");
			int columnIndexOrThrow10 = query.getColumnIndexOrThrow("noti_icon_show_type");
			int columnIndexOrThrow11 = query.getColumnIndexOrThrow("noti_is_priory_high");
			int columnIndexOrThrow12 = query.getColumnIndexOrThrow("widget_id");
			int columnIndexOrThrow13 = query.getColumnIndexOrThrow("widget_size");
			int columnIndexOrThrow14 = query.getColumnIndexOrThrow("memo_id");
			int columnIndexOrThrow15 = query.getColumnIndexOrThrow("text_size");
			int columnIndexOrThrow16 = query.getColumnIndexOrThrow("text_color");
			int columnIndexOrThrow17 = query.getColumnIndexOrThrow("text_shadow");
			int columnIndexOrThrow18 = query.getColumnIndexOrThrow("halign");
			int columnIndexOrThrow19 = query.getColumnIndexOrThrow("valign");
			int columnIndexOrThrow20 = query.getColumnIndexOrThrow("is_text_bold");
			int columnIndexOrThrow21 = query.getColumnIndexOrThrow("is_text_italic");
			int columnIndexOrThrow22 = query.getColumnIndexOrThrow("is_text_underline");
			int columnIndexOrThrow23 = query.getColumnIndexOrThrow("is_custom_bg");
			int columnIndexOrThrow24 = query.getColumnIndexOrThrow("is_border");
			int columnIndexOrThrow25 = query.getColumnIndexOrThrow("is_classic");
			int columnIndexOrThrow26 = query.getColumnIndexOrThrow("border_color");
			int columnIndexOrThrow27 = query.getColumnIndexOrThrow("bg_color");
			int columnIndexOrThrow28 = query.getColumnIndexOrThrow("bg_preset");
			int columnIndexOrThrow29 = query.getColumnIndexOrThrow("is_using_listview");
			int columnIndexOrThrow30 = query.getColumnIndexOrThrow("widget_created_time");
			// With no row for this widget id the cursor is empty and the method returns null.
			if (query.moveToFirst()) {
				DbNotificationData dbNotificationData;
				DbNotificationData dbNotificationData2;
				// Memo columns come from the row referenced by memo_id; the memo side is null only
				// if all eleven are NULL.
				if (query.isNull(columnIndexOrThrow) && query.isNull(columnIndexOrThrow2) && query.isNull(columnIndexOrThrow3) && query.isNull(columnIndexOrThrow4) && query.isNull(columnIndexOrThrow5) && query.isNull(columnIndexOrThrow6) && query.isNull(columnIndexOrThrow7) && query.isNull(columnIndexOrThrow8) && query.isNull(columnIndexOrThrow9) && query.isNull(columnIndexOrThrow10) && query.isNull(columnIndexOrThrow11)) {
					dbMemoData = null;
				} else {
					// Notification data is created when any of its three columns is non-NULL, as
					// in the other readers.
					if (!query.isNull(columnIndexOrThrow9) || !query.isNull(columnIndexOrThrow10) || !query.isNull(columnIndexOrThrow11)) {
						dbNotificationData = new DbNotificationData();
						if (query.getInt(columnIndexOrThrow9) != 0) {
							isShowNotification = true;
						} else {
							isShowNotification = false;
						}
						dbNotificationData.isShowNotification = isShowNotification;
						dbNotificationData.iconShowType = query.getInt(columnIndexOrThrow10);
						if (query.getInt(columnIndexOrThrow11) != 0) {
							isPriorityHigh = true;
						} else {
							isPriorityHigh = false;
						}
						dbNotificationData.isPriorityHigh = isPriorityHigh;
						dbNotificationData2 = dbNotificationData;
					} else {
						dbNotificationData2 = null;
					}
					DbMemoData dbMemoData2 = new DbMemoData();
					String string = query.getString(columnIndexOrThrow);
					dbMemoData2.updatedTime = this.__dateConverter.toOffsetDateTime(string);
					String string2 = query.getString(columnIndexOrThrow2);
					dbMemoData2.createdTime = this.__dateConverter.toOffsetDateTime(string2);
					dbMemoData2.id = query.getInt(columnIndexOrThrow3);
					dbMemoData2.memoContent = query.getString(columnIndexOrThrow4);
					dbMemoData2.memoTitle = query.getString(columnIndexOrThrow5);
					dbMemoData2.todoContentJson = query.getString(columnIndexOrThrow6);
					dbMemoData2.memoType = query.getString(columnIndexOrThrow7);
					// delete_type is read as a nullable Integer and converted, so NULL stays null.
					dbMemoData2.deleteType = DeleteTypeConverter.toDeleteType(query.isNull(columnIndexOrThrow8) ? null : query.getInt(columnIndexOrThrow8));
					dbMemoData2.notificationData = dbNotificationData2;
					dbMemoData = dbMemoData2;
				}
				// A matching row has a non-NULL widget_id, so this all-NULL test fails for it and
				// a DbWidgetData is always built here.
				if (query.isNull(columnIndexOrThrow12) && query.isNull(columnIndexOrThrow13) && query.isNull(columnIndexOrThrow14) && query.isNull(columnIndexOrThrow15) && query.isNull(columnIndexOrThrow16) && query.isNull(columnIndexOrThrow17) && query.isNull(columnIndexOrThrow18) && query.isNull(columnIndexOrThrow19) && query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21) && query.isNull(columnIndexOrThrow22) && query.isNull(columnIndexOrThrow23) && query.isNull(columnIndexOrThrow24) && query.isNull(columnIndexOrThrow25) && query.isNull(columnIndexOrThrow26) && query.isNull(columnIndexOrThrow27) && query.isNull(columnIndexOrThrow28) && query.isNull(columnIndexOrThrow29) && query.isNull(columnIndexOrThrow30)) {
					dbWidgetData = null;
				} else {
					DbWidgetData dbWidgetData2 = new DbWidgetData();
					dbWidgetData2.widgetId = query.getInt(columnIndexOrThrow12);
					dbWidgetData2.widgetSize = query.getString(columnIndexOrThrow13);
					dbWidgetData2.memoId = query.getInt(columnIndexOrThrow14);
					dbWidgetData2.textSize = query.getInt(columnIndexOrThrow15);
					dbWidgetData2.textColor = query.getInt(columnIndexOrThrow16);
					dbWidgetData2.textShadow = query.getInt(columnIndexOrThrow17);
					dbWidgetData2.hAlign = query.getInt(columnIndexOrThrow18);
					dbWidgetData2.vAlign = query.getInt(columnIndexOrThrow19);
					dbWidgetData2.isTextBold = query.getInt(columnIndexOrThrow20) != 0;
					dbWidgetData2.isTextItalic = query.getInt(columnIndexOrThrow21) != 0;
					dbWidgetData2.isTextUnderline = query.getInt(columnIndexOrThrow22) != 0;
					dbWidgetData2.isCustomBg = query.getInt(columnIndexOrThrow23) != 0;
					dbWidgetData2.isBorder = query.getInt(columnIndexOrThrow24) != 0;
					dbWidgetData2.isClassic = query.getInt(columnIndexOrThrow25) != 0;
					dbWidgetData2.borderColor = query.getInt(columnIndexOrThrow26);
					dbWidgetData2.bgColor = query.getInt(columnIndexOrThrow27);
					dbWidgetData2.bgPreset = query.getInt(columnIndexOrThrow28);
                    dbWidgetData2.isUsingListView = query.getInt(columnIndexOrThrow29) != 0;
					// Widget creation time is parsed with the same converter as the memo times.
					dbWidgetData2.createdTime = this.__dateConverter.toOffsetDateTime(query.getString(columnIndexOrThrow30));
					dbWidgetData = dbWidgetData2;
				}
				// The pair is built only for the first matching row.
				dbMemoWidgetData = new DbMemoWidgetData();
				dbMemoWidgetData.dbMemoData = dbMemoData;
				dbMemoWidgetData.dbWidgetData = dbWidgetData;
			}
			// Null when no widget has this id; otherwise a pair whose widget side is set.
			return dbMemoWidgetData;
		} finally {
			query.close();
			statement.release();
		}
	}
}
