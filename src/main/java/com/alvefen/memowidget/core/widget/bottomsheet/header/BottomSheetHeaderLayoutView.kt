/*
 * A container that inflates its own layout in init and places a given
 * BaseBottomSheetHeaderLayoutView into that layout's root. It lets different header types share
 * one outer frame.
 */
package com.alvefen.memowidget.core.widget.bottomsheet.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import unnamed.BottomSheetHeaderLayoutBinding

class BottomSheetHeaderLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    init {
        inflateBinding(context)
    }

    /**
     * Declared after the init block, but a lateinit property has no initializer, so the value
     * assigned during init is not overwritten.
     */
    lateinit var binding: BottomSheetHeaderLayoutBinding

    private fun inflateBinding(context: Context) {
        binding = BottomSheetHeaderLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setHeaderLayoutView(layoutView: BaseBottomSheetHeaderLayoutView) {
        // Each call appends another child, so calling it twice leaves two header views in the
        // root.
        binding.root.addView(layoutView)
    }
}
