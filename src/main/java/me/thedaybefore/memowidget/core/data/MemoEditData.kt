package me.thedaybefore.memowidget.core.data

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import com.alvefen.memowidget.core.data.CursorPosition
import com.alvefen.memowidget.core.db.MemoTodoItem

@StabilityInferred(parameters = 0)
data class MemoEditData(
    var cursorPosition: CursorPosition,
    var title: String?,
    var memoText: String? = null,
    var memoTodos: List<MemoTodoItem>? = null,

    ) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Any change on one side must be
     * made on the other.
     */
    constructor(parcel: Parcel) : this(
        CursorPosition.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // The count follows the presence flag, so an empty list comes back as an empty list,
            // not null.
            val size = parcel.readInt()
            val todos = mutableListOf<MemoTodoItem>()
            repeat(size) {
                todos.add(MemoTodoItem.CREATOR.createFromParcel(parcel))
            }
            todos
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written inline with no null marker, so cursorPosition must never be null here.
        cursorPosition.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(memoText)
        // A flag of 1 or 0 keeps null apart from an empty list. An empty list writes 1 and then 0.
        if (memoTodos != null) {
            parcel.writeInt(1)
            parcel.writeInt(memoTodos!!.size)
            memoTodos?.forEach {
                it.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemoEditData> = object : Parcelable.Creator<MemoEditData> {
            override fun createFromParcel(source: Parcel): MemoEditData {
                return MemoEditData(source)
            }

            override fun newArray(size: Int): Array<MemoEditData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
