/*
 * Room database over memo, widget and group tables, handing out memo, widget and group DAOs, with
 * DateConverter registered for column conversions.
 */
package me.thedaybefore.memowidget.core.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [DbMemoData::class, DbWidgetData::class, DbGroupData::class], version = RoomMemoDatabase.CURRENT_VERSION)
@TypeConverters(
    DateConverter::class
)
abstract class RoomMemoDatabase : RoomDatabase() {

    abstract fun memoDao(): MemoDao

    abstract fun widgetDao(): WidgetDao

    abstract fun groupDao(): GroupDao


    companion object {
        /**
         * 현재 버전
         */
        const val CURRENT_VERSION = 6

    }

}
