/*
 * Holds the header item for a bottom-sheet header and hands the drawing to subclasses through
 * bindHeaderItem.
 */
package me.thedaybefore.memowidget.core.widget.bottomsheet.header

import model.BottomSheetHeaderItem
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

abstract class BaseBottomSheetHeaderLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    lateinit var bottomSheetHeaderItem: BottomSheetHeaderItem

    protected abstract fun bindHeaderItem()

    fun setHeaderItem(item: BottomSheetHeaderItem) {
        // Stored first because bindHeaderItem reads this lateinit field, which would throw if it
        // were still unset.
        bottomSheetHeaderItem = item
        bindHeaderItem()
    }

}
