/*
 * Lets Room store DbMemoData.DeleteType as its integer code and turn a stored code back into the
 * matching constant.
 */
package me.thedaybefore.memowidget.core.db

import androidx.room.TypeConverter
import me.thedaybefore.memowidget.core.db.DbMemoData.DeleteType

object DeleteTypeConverter {
    @JvmStatic
    @TypeConverter
    fun toDeleteType(value: Int): DeleteType {
        if (value == DeleteType.NOT_DELETED.code) {
            return DeleteType.NOT_DELETED
        } else if (value == DeleteType.DELETE_TO_TRASH.code) {
            return DeleteType.DELETE_TO_TRASH
        } else if (value == DeleteType.DELETE_TO_PERMANENT.code) {
            return DeleteType.DELETE_TO_PERMANENT
        } else if (value == DeleteType.DELETE_TO_CONFLICT.code) {
            return DeleteType.DELETE_TO_CONFLICT
        }
        // A code matching none of the four constants throws instead of mapping to a default.
        throw IllegalArgumentException("Could not recognize status")
    }

    @JvmStatic
    @TypeConverter
    fun toInteger(deleteType: DeleteType): Int {
        return deleteType.code
    }
}
