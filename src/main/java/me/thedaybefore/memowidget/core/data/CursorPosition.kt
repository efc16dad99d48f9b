package me.thedaybefore.memowidget.core.data

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

/**
 * listPosition defaults to 0, not null; null survives parcelling through the presence flag.
 */
@StabilityInferred(parameters = 0)
data class CursorPosition(
    val type: TYPE,
    val editTextSelection: Int,
    val listPosition: Int? = 0
) : Parcelable {
    enum class TYPE {
        TITLE, TEXT, TODO
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order must match createFromParcel: type name, selection, presence flag, then the position
     * only when present.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeInt(editTextSelection)
        // Presence flag for the nullable list position, followed by its value
        dest.writeInt(if (listPosition == null) 0 else 1)
        listPosition?.let { dest.writeInt(it) }
    }

    class Creator : Parcelable.Creator<CursorPosition> {
        override fun createFromParcel(parcel: Parcel): CursorPosition {
            // valueOf throws if the parcelled name is not a current TYPE constant.
            return CursorPosition(
                TYPE.valueOf(parcel.readString()!!),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CursorPosition?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CursorPosition> = Creator()
    }
}
