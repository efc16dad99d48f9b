/*
 * Records where a cursor sits (field type, selection offset and, for checklist items, list
 * position) and carries it through a Parcel.
 */
package com.alvefen.memowidget.core.data

import android.os.Parcel
import android.os.Parcelable

data class CursorPosition(
		val type: TYPE,					// EditText type
		val editTextSelection: Int,		// 선택된 에딧텍스트 현재 위치
		val listPosition: Int? = 0		// 선택된 체크리스트 아이템 포지션
): Parcelable {
	enum class TYPE{ TITLE, TEXT, TODO }

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.run {
			writeString(type.name)
			writeInt(editTextSelection)
			// A presence flag comes first: listPosition 3 writes 1 then 3, while null writes just
			// 0.
			writeInt(if (listPosition == null) 0 else 1)
			if (listPosition != null) {
				writeInt(listPosition)
			}
		}
	}

	class Creator: Parcelable.Creator<CursorPosition> {
		override fun createFromParcel(parcel: Parcel): CursorPosition {
			// Reads the fields in the order they were written; valueOf throws if the stored name
			// matches no TYPE.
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
