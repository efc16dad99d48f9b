/*
 * Wraps an inflated header layout whose container receives a header view supplied by the caller.
 */
package me.thedaybefore.memowidget.core.widget.bottomsheet.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import databinding.BottomSheetHeaderLayoutBinding

class BottomSheetHeaderLayoutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayoutCompat(context, attrs, defStyleAttr) {

    lateinit var binding: BottomSheetHeaderLayoutBinding


    init {
        inflateBinding(context)
    }

    private fun inflateBinding(context: Context) {
        binding = BottomSheetHeaderLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setHeaderLayoutView(view: BaseBottomSheetHeaderLayoutView) {

        // Each call appends another child and nothing is removed, so calling this twice shows both
        // headers stacked in the container.
        binding.headerContainer.addView(
            view
        )

    }
}
