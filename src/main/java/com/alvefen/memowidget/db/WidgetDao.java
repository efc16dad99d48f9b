/*
 * Declares read, insert, update and delete operations on stored widget records, including removal
 * by memo id.
 */
package com.alvefen.memowidget.db;

import java.util.List;

public interface WidgetDao {
    int deleteWidgetByMemoId(int memoId);

    List<DbWidgetData> getWidgetList();

    DbWidgetData getWidgetItem(int w);

    void insert(DbWidgetData dbWidgetData);

    void insertAll(List<DbWidgetData> dbWidgetDataList);

    void update(DbWidgetData dbWidgetData);

    void deleteAll();
}
