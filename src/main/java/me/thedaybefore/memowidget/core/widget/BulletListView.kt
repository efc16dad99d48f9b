/*
 * Renders a list of strings as stacked bullet rows, each row a BulletTextView added to the bound
 * container. Colors and text appearances come from XML attributes in init or from the public
 * properties. setTextData copies the current property values into every row it builds, so
 * properties must be set before calling it.
 */
package me.thedaybefore.memowidget.core.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import res.ColorRes
import res.StyleIdRes
import res.StyleableIds
import databinding.BulletListViewBinding
import designsystem.ViewUtils

class BulletListView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These defaults apply only when the view is built without attributes; with attributes,
     * missing colors fall back to ColorRes.defaultTextColor instead.
     */
    var textColor = Color.BLACK

    var style = StyleIdRes.defaultResId

    var gravity = 8388611

    var bulletTextColor = Color.BLACK

    var bulletStyle = StyleIdRes.defaultResId

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    var binding = BulletListViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, StyleableIds.BulletStyleable)

            textColor = typedArray.getColor(StyleableIds.textColorAttr, context.getColor(ColorRes.defaultTextColor))
            style = typedArray.getResourceId(StyleableIds.textAppearanceAttr, StyleIdRes.defaultResId)
            gravity = typedArray.getInt(StyleableIds.gravityAttr, GravityCompat.START)
            bulletTextColor = typedArray.getColor(StyleableIds.textColorAttr, context.getColor(ColorRes.defaultTextColor))
            bulletStyle = typedArray.getResourceId(StyleableIds.textAppearanceAttr, StyleIdRes.defaultResId)

            typedArray.recycle()
        }
    }

    fun setTextData(list: List<String>) {
        // Clears earlier rows so repeated calls replace the list rather than append; an empty list
        // leaves the container empty.
        binding.container.removeAllViews()

        list.forEachIndexed { i, it ->
            val bulletTextView = BulletTextView(context).apply {
                setText(it)
                setTextColor(textColor)
                setTextStyle(style)
                setBulletTextColor(bulletTextColor)
                setBulletTextStyle(bulletStyle)
            }

            binding.container.addView(bulletTextView, LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Spaces rows 12dp apart with no gap above the first: for three items the top
                // margins are 0, 12dp and 12dp.
                if (i > 0) topMargin = ViewUtils.dpToPx(12, context)
            })
        }
    }
}
