/*
 * Shows each color int as a circular swatch, which Glide loads from a ColorDrawable into the row's
 * image. A color of 0 also shows the transparent label. When highlightFirst is true, that color
 * also gets a border background.
 */
package com.alvefen.memowidget.adapter

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.DrawableRes
import unnamed.LayoutRes
import unnamed.ViewIds

class ColorPresetAdapter(
    private var colors: MutableList<Int>,
    private var highlightFirst: Boolean? = false,
) :
    BaseQuickAdapter<Int, BaseViewHolder>(LayoutRes.itemColor, colors) {

    override fun convert(holder: BaseViewHolder, item: Int) {
        bindColor(holder, item)
    }

    protected fun bindColor(holder: BaseViewHolder, color: Int) {
        val colorView = holder.getView<ImageView>(ViewIds.colorImage)
        val transparentLabel = holder.getView<TextView>(ViewIds.transparentText)
        // Copying the nullable property into a local allows the smart cast. A null flag ends like
        // false, with no border.
        val highlight = highlightFirst
        if (highlight != null) {
            if (highlight && color == 0) {
                colorView.setBackgroundResource(DrawableRes.colorBorder)
            } else {
                // Resetting to 0 removes a border left over from a recycled row.
                colorView.setBackgroundResource(0)
            }
        } else {
            colorView.setBackgroundResource(0)
        }
        (Glide.with(holder.itemView)
            .load(ColorDrawable(color))
            .circleCrop() as RequestBuilder<*>)
            .into(colorView)
        // Both branches set visibility because a recycled holder may still show the label from its
        // previous color.
        if (color == 0) {
            transparentLabel.visibility = View.VISIBLE
        } else {
            transparentLabel.visibility = View.GONE
        }
    }
}
