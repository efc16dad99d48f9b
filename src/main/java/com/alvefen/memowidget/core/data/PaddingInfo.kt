/*
 * Holds four mutable padding values, all zero by default; init replaces each one with
 * ViewUtils.dpToPx of the matching argument, using the given context.
 */
package com.alvefen.memowidget.core.data

import android.content.Context
import unnamed.ViewUtils

data class PaddingInfo(
    var top: Int = 0,
    var bottom: Int = 0,
    var left: Int = 0,
    var right: Int = 0
) {
    fun init(context: Context, top: Int = 0, bottom: Int = 0, left: Int = 0, right: Int = 0): PaddingInfo {
        ViewUtils.run {
            this@PaddingInfo.top = top.dpToPx(context)
            this@PaddingInfo.bottom = bottom.dpToPx(context)
            this@PaddingInfo.left = left.dpToPx(context)
            this@PaddingInfo.right = right.dpToPx(context)
        }
        // Returns this same instance instead of a copy, so the call can be chained onto a
        // constructor.
        return this
    }
}
