package com.alvefen.memowidget.core.db

import android.os.Parcel
import android.os.Parcelable

data class DisplayMemoTodoItem(
    var completed: Boolean,
    var body: String
) : Parcelable {
    /**
     * Not parceled, so any copy rebuilt by Creator has this set to false again.
     */
    var isTitleItem: Boolean = false

    @Transient
    var todoSignature: Long? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (completed) 1 else 0)
        dest.writeString(body)
    }

    class Creator : Parcelable.Creator<DisplayMemoTodoItem> {
        override fun createFromParcel(src: Parcel): DisplayMemoTodoItem {
            return DisplayMemoTodoItem(src.readInt() != 0, src.readString()!!)
        }

        override fun newArray(size: Int): Array<DisplayMemoTodoItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisplayMemoTodoItem> = Creator()
    }
}
