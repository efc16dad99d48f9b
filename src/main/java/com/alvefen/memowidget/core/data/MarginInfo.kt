/*
 * Holds four margins in pixels; init converts dp values to pixels using the context and overwrites
 * all four fields.
 */
package com.alvefen.memowidget.core.data

import android.content.Context
import unnamed.ViewUtils

data class MarginInfo (var top: Int = 0, var bottom: Int = 0,  var left: Int = 0, var right: Int = 0) {
    /**
     * Returns the same instance for chaining, and any side that is not passed becomes zero.
     */
    fun init(
        context: Context,
        top: Int = 0,
        bottom: Int = 0,
        left: Int = 0,
        right: Int = 0
    ): MarginInfo {
        this.top = ViewUtils.dpToPx(top, context)
        this.bottom = ViewUtils.dpToPx(bottom, context)
        this.left = ViewUtils.dpToPx(left, context)
        this.right = ViewUtils.dpToPx(right, context)
        return this
    }
}
