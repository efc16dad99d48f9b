/*
 * Abstract Room database that exposes group, memo and widget data access objects, plus a version
 * constant of 6.
 */
package com.alvefen.memowidget.core.db

import androidx.room.RoomDatabase

abstract class RoomMemoDatabase : RoomDatabase() {

    abstract fun groupDao(): GroupDao
    abstract fun memoDao(): MemoDao
    abstract fun widgetDao(): WidgetDao

    companion object {
        const val CURRENT_VERSION = 6
    }
}
