/*
 * Abstract database that hands out the memo and widget DAOs; its schema version is 1.
 */
package com.alvefen.memowidget.db;

import b.p.g_2;

public abstract class RoomMemoDatabase extends g_2 {
  public static final int CURRENT_VERSION = 1;
  
  public abstract MemoDao memoDao();
  
  public abstract WidgetDao widgetDao();
}
