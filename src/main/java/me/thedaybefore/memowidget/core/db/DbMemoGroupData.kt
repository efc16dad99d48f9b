/*
 * Holds one query row with a memo and its group as embedded columns, exposing ids with -1
 * fallbacks and a list view type from the memo type.
 */
package me.thedaybefore.memowidget.core.db

import android.os.Bundle
import android.text.TextUtils
import androidx.room.Embedded
import androidx.room.Ignore
import com.chad.library.adapter.base.entity.MultiItemEntity

class DbMemoGroupData : MultiItemEntity {
    @Ignore
    var isSelected = false

    @Embedded
    var dbMemoData: DbMemoData? = DbMemoData()

    @Embedded
    var dbGroupData: DbGroupData? = DbGroupData()

    val groupsId: Long
        get() = dbGroupData?.groupId ?: -1L

    val id: Int
        get() = dbMemoData?.id ?: -1

    // 30000 = plain memo row, 40000 = todo row
    override val itemType: Int
        get() {
            return if (TextUtils.isEmpty(dbMemoData?.memoType)) {
                30000
            } else if ("todo".equals(dbMemoData!!.memoType, ignoreCase = true)) {
                40000
            } else {
                30000
            }
        }

    @Ignore
    fun getDefaultTypeBundle(): Bundle {
        val bundle = Bundle()
        // A null memo makes this comparison false, so the bundle then says "text".
        if (dbMemoData?.isTodoType() == true) {
            bundle.putString("type", "todo")
        } else {
            bundle.putString("type", "text")
        }
        return bundle
    }
}
