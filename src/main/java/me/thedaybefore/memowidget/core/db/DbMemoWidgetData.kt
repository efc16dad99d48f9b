/*
 * Holds one query row joining a memo with its widget settings as embedded columns, with -1 or
 * empty-string fallbacks and a view type from the memo type.
 */
package me.thedaybefore.memowidget.core.db

import android.text.TextUtils
import androidx.room.Embedded
import com.chad.library.adapter.base.entity.MultiItemEntity

class DbMemoWidgetData : MultiItemEntity {
    @JvmField
    @Embedded
    var dbMemoData: DbMemoData? = DbMemoData()

    @JvmField
    @Embedded
    var dbWidgetData: DbWidgetData? = DbWidgetData()

    val id: Int
        get() = dbMemoData?.id ?: -1

    val widgetId: Int
        get() {
            return dbWidgetData?.widgetId ?: -1
        }

    // 30000 = plain memo row, 40000 = todo row
    override val itemType: Int
        get() {
            if (dbMemoData == null) {
                return 30000
            }
            return if (TextUtils.isEmpty(dbMemoData!!.memoType)) {
                30000
            } else if ("todo".equals(dbMemoData!!.memoType, ignoreCase = true)) {
                40000
            } else {
                30000
            }
        }

    val widgetSize: String
        get() = dbWidgetData?.widgetSize ?: ""
}
