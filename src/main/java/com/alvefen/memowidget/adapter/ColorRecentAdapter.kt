/*
 * Shows recent colors as circular swatches loaded through Glide over a border background. An
 * Int.MIN_VALUE entry shows as an empty placeholder slot instead.
 */
package com.alvefen.memowidget.adapter

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.DrawableRes
import unnamed.LayoutRes
import unnamed.ViewIds

class ColorRecentAdapter(
    private var colors: MutableList<Int>,
    private var highlightFirst: Boolean?,
) : BaseQuickAdapter<Int, BaseViewHolder>(LayoutRes.itemColor, colors) {

    companion object {}

    override fun convert(holder: BaseViewHolder, item: Int) {
        bindColor(holder, item)
    }

    /**
     * Both branches set the background, so a recycled holder never keeps the previous slot's
     * placeholder or border.
     */
    protected fun bindColor(holder: BaseViewHolder, it: Int) {
        // Int.MIN_VALUE marks a slot without a color
        if (it == Int.MIN_VALUE) {
            // The placeholder background is set here, any earlier color is cleared, and no color is loaded for this slot.
            Glide.with(holder.itemView).clear(holder.getView<ImageView>(ViewIds.colorImage))
            holder.getView<ImageView>(ViewIds.colorImage)
                .setBackgroundResource(DrawableRes.colorPlaceholder)
        } else {
            holder.getView<ImageView>(ViewIds.colorImage).run {
                // The border is the view background, and the cropped color circle is drawn as the
                // image content on top of it.
                setBackgroundResource(DrawableRes.colorBorder)
                (Glide.with(this)
                    .load(ColorDrawable(it))
                    .circleCrop() as RequestBuilder<*>)
                    .into(this)
            }
        }
    }
}
