/*
 * Room DAO over the widget_data table: reads by widget id or memo id, inserts that skip existing
 * widget ids, updates, deletes and a row count.
 */
package com.alvefen.memowidget.core.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface WidgetDao {

  @Query("select * from widget_data where widget_id=:id limit 1")
  DbWidgetData getWidgetItem(int id);


  @Query("select * from widget_data")
  List<DbWidgetData> getWidgetList();

  @Query("select * from widget_data where memo_id=:memo_id")
  List<DbWidgetData> getWidgetListByMemoId(int memo_id);

  /**
   * With IGNORE, a row whose widget_id already exists is left unchanged; use update to change it.
   */
  @Insert(onConflict = OnConflictStrategy.IGNORE)
  void insert(DbWidgetData widgetData);

  @Insert(onConflict = OnConflictStrategy.IGNORE)
  void insertAll(List<DbWidgetData> listData);

  @Update
  void update(DbWidgetData item_bento);

  /**
   * Returns the number of widget rows removed, 0 when none referenced the memo.
   */
  @Query("delete from widget_data where memo_id = :memo_id")
  int deleteWidgetByMemoId(int memo_id);

  @Query("delete from widget_data")
  void deleteAll();

  @Query("select count(*) from widget_data")
  int getAllWidgetCount();

}
