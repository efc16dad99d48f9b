package me.thedaybefore.memowidget.core.data

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import com.chad.library.adapter.base.entity.MultiItemEntity

@StabilityInferred(parameters = 0)
data class MemoTodoDisplayItem(
    var completed: Boolean,
    var body: String,
    var order: Long? = null,
    var itemTypeFooterOrDivider: Int? = null

) : Parcelable, MultiItemEntity {

    var isTitleItem = false
    var isDivideCompletedItem = true
    /**
     * Example: completed true with isDivideCompletedItem true gives 1002, and with
     * isDivideCompletedItem false gives 1001; an itemTypeFooterOrDivider of 1003 is returned as
     * is.
     */
    override val itemType: Int
        get() = itemTypeFooterOrDivider ?: if (completed && isDivideCompletedItem) TYPE_TODO_COMPLETE else TYPE_TODO_NORMAL

    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (completed) 1 else 0)
        parcel.writeString(body)
        // Each nullable field is preceded by a 1 or 0 flag, matching the reads in the Parcel
        // constructor.
        if (order != null) {
            parcel.writeInt(1)
            parcel.writeLong(order!!)
        } else {
            parcel.writeInt(0)
        }
        if (itemTypeFooterOrDivider != null) {
            parcel.writeInt(1)
            parcel.writeInt(itemTypeFooterOrDivider!!)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val TYPE_TODO_NORMAL = 1001
        const val TYPE_TODO_COMPLETE = 1002
        const val TYPE_ADD_ITEM = 1003
        const val TYPE_COMPLETE_DIVIDER = 1004

        @JvmField
        val CREATOR: Parcelable.Creator<MemoTodoDisplayItem> = object : Parcelable.Creator<MemoTodoDisplayItem> {
            override fun createFromParcel(source: Parcel): MemoTodoDisplayItem {
                return MemoTodoDisplayItem(source)
            }

            override fun newArray(size: Int): Array<MemoTodoDisplayItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
