/*
 * One row of a to-do list display, usable as a multi-type adapter entity and passable through an
 * Android Parcel. itemType uses an explicit footer or divider code when one is set, and otherwise
 * derives normal or completed from completed and isDivideCompletedItem. writeToParcel and CREATOR
 * must keep the same field order, with each nullable field preceded by a 0/1 presence flag.
 * isDivideCompletedItem and isTitleItem are not parcelled, so a recreated item has them at true
 * and false.
 */
package com.alvefen.memowidget.core.data

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

data class MemoTodoDisplayItem(
    var completed: Boolean,
    var body: String,
    var order: Long? = null,
    var itemTypeFooterOrDivider: Int? = null
) : Parcelable, MultiItemEntity {

    // true면 완료된 항목은 TYPE_TODO_COMPLETE 타입으로 구분된다.
    var isDivideCompletedItem: Boolean = true

    var isTitleItem: Boolean = false

    /**
     * For example, completed with dividing on gives 1002, completed with dividing off gives 1001,
     * and itemTypeFooterOrDivider 1004 gives 1004 whatever the other fields are.
     */
    override val itemType: Int get() = itemTypeFooterOrDivider ?: run {
        if (!completed || !isDivideCompletedItem) TYPE_TODO_NORMAL else TYPE_TODO_COMPLETE
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeInt(if (completed) 1 else 0)
        parcel.writeString(body)

        // A null order writes only the flag 0; a set order writes 1 and then the long, which the
        // reader checks in the same order.
        if(order == null) parcel.writeInt(0) else {
            parcel.writeInt(1) // true
            parcel.writeLong(order!!)
        }

        if (itemTypeFooterOrDivider == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemTypeFooterOrDivider!!)
        }
    }

    companion object {
        const val TYPE_TODO_NORMAL: Int = 1001
        const val TYPE_TODO_COMPLETE: Int = 1002
        const val TYPE_ADD_ITEM: Int = 1003
        const val TYPE_COMPLETE_DIVIDER: Int = 1004

        @JvmField
        val CREATOR: Parcelable.Creator<MemoTodoDisplayItem> = object : Parcelable.Creator<MemoTodoDisplayItem> {
            override fun createFromParcel(p0: Parcel): MemoTodoDisplayItem {
                // Named arguments are evaluated in their written order, so the reads follow the
                // exact sequence used in writeToParcel.
                return MemoTodoDisplayItem(
                    completed = p0.readInt() != 0,
                    body = p0.readString()!!,
                    order = if (p0.readInt() == 0) null else p0.readLong(),
                    itemTypeFooterOrDivider = if (p0.readInt() == 0) null else p0.readInt()
                )
            }

            override fun newArray(p0: Int): Array<MemoTodoDisplayItem?> {
                return arrayOfNulls(p0)
            }
        }
    }
}
