package com.alvefen.memowidget.core.db

import android.os.Parcel
import android.os.Parcelable

data class MemoTodoItem(
    var completed: Boolean,
    var body: String
) : Parcelable {
    /**
     * Marked transient, so Gson skips it by default. It is also not parceled.
     */
    @Transient
    var todoSignature: Long? = null

    /**
     * A list row made from the memo's title rather than a todo (shown without a box). Not stored or
     * parceled.
     */
    @Transient
    var isTitleItem: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creator reads completed then body, so keep this write order matched.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (completed) 1 else 0)
        dest.writeString(body)
    }

    class Creator : Parcelable.Creator<MemoTodoItem> {
        override fun createFromParcel(src: Parcel): MemoTodoItem {
            return MemoTodoItem(src.readInt() != 0, src.readString()!!)
        }

        override fun newArray(size: Int): Array<MemoTodoItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemoTodoItem> = Creator()
    }
}
