package me.thedaybefore.memowidget.core.db

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class  DisplayMemoTodoItem(
    var completed: Boolean,
    var body: String
) : Parcelable {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and the
     * parcel.
     */
    var isTitleItem: Boolean = false
    @Transient
    var todoSignature: Long? = null
}
