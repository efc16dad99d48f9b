/*
 * The base for header views rendered from a BottomSheetHeaderLayoutItem. setHeaderItem stores the
 * item and then calls updateViews, so a subclass reads bottomSheetHeaderItem inside updateViews.
 * Reading it before the first setHeaderItem call fails because the property is lateinit.
 */
package com.alvefen.memowidget.core.widget.bottomsheet.header

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.BottomSheetHeaderLayoutItem

abstract class BaseBottomSheetHeaderLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var bottomSheetHeaderItem: BottomSheetHeaderLayoutItem

    fun setHeaderItem(bottomSheetHeaderItem: BottomSheetHeaderLayoutItem) {
        this.bottomSheetHeaderItem = bottomSheetHeaderItem
        // Runs after the assignment, so each new item is rendered immediately.
        updateViews()
    }

    protected abstract fun updateViews()
}
