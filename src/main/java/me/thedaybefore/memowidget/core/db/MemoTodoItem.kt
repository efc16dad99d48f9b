package me.thedaybefore.memowidget.core.db

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MemoTodoItem(
    var completed: Boolean, var body: String
) : Parcelable {
    /**
     * Outside the constructor, so it is left out of equals, hashCode, copy and the parcel.
     */
    @Transient
    var todoSignature: Long? = null
}
