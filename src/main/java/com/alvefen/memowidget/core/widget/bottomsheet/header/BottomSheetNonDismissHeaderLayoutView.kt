/*
 * A header that shows an optional caption and title from the stored item. The binding is inflated
 * in init; setHeaderItem on the base class then triggers updateViews to copy the item's text,
 * colour, text style and gravity into the views.
 */
package com.alvefen.memowidget.core.widget.bottomsheet.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import unnamed.BottomSheetNonDismissHeaderBinding
import androidx.core.view.isVisible

class BottomSheetNonDismissHeaderLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseBottomSheetHeaderLayoutView(context, attrs, defStyleAttr) {

    init {
        inflateBinding(context)
    }

    /**
     * Declared after init but with no initializer, so the binding assigned in init survives.
     */
    lateinit var binding: BottomSheetNonDismissHeaderBinding

    fun inflateBinding(context: Context) {
        binding = BottomSheetNonDismissHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun updateViews() = with(binding) {
        // A view is hidden when its text is null or empty. For "" the let below still sets the
        // empty text, while for null the previous text is kept but hidden.
        captionView.isVisible = !bottomSheetHeaderItem.captionText.isNullOrEmpty()
        bottomSheetHeaderItem.captionText?.let { captionView.text = it }
        // captionColor is used as a colour resource id and resolved through the caption view's
        // context. It is applied even when the caption is hidden.
        captionView.setTextColor(ContextCompat.getColor(captionView.context, bottomSheetHeaderItem.captionColor))
        titleView.isVisible = !bottomSheetHeaderItem.titleText.isNullOrEmpty()
        bottomSheetHeaderItem.titleText?.let { titleView.text = it }
        // titleStyle is a text appearance style resource; this one-argument form needs API 23 or
        // later.
        titleView.setTextAppearance(bottomSheetHeaderItem.titleStyle)
        titleView.gravity = bottomSheetHeaderItem.titleGravity
    }
}
