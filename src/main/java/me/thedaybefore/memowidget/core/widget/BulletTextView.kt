/*
 * Lays out one bullet row from the bound layout as a bullet text view beside a body text view. XML
 * attributes style both views in init, then BulletDotStyler restyles the bullet. The setters let a
 * parent such as BulletListView override color, text and appearance afterwards.
 */
package me.thedaybefore.memowidget.core.widget

import components.BulletDotStyler
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import res.StyleIdRes
import res.StyleableIds
import databinding.BulletTextViewBinding

class BulletTextView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    var binding = BulletTextViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, StyleableIds.BulletStyleable)

            binding.textView.text = typedArray.getString(StyleableIds.bulletTextAttr)
            binding.textView.setTextColor(typedArray.getColor(StyleableIds.textColorAttr, Color.BLACK))
            // Reads the same color and appearance attributes as the bullet below, so from XML both
            // views start with one color and style.
            binding.textView.setTextAppearance(context, typedArray.getResourceId(StyleableIds.textAppearanceAttr, StyleIdRes.defaultResId))
            binding.textView.gravity = typedArray.getInt(StyleableIds.gravityAttr, GravityCompat.START)

            binding.textViewBullet.setTextColor(typedArray.getColor(StyleableIds.textColorAttr, Color.BLACK))
            binding.textViewBullet.setTextAppearance(context, typedArray.getResourceId(StyleableIds.textAppearanceAttr, StyleIdRes.defaultResId))

            typedArray.recycle()
        }

        // Runs outside the attrs block so the bullet is styled for views created in code too, and
        // after the attribute styling so its changes are applied last.
        BulletDotStyler.styleBullet(binding.textViewBullet)
    }

    fun setBulletTextColor(textColor: Int) {
        binding.textViewBullet.setTextColor(textColor)
    }

    fun setBulletTextStyle(bulletTextStyle: Int) {
        binding.textViewBullet.setTextAppearance(context, bulletTextStyle)
    }

    fun setText(text: String) {
        binding.textView.text = text
    }

    fun setTextColor(textColor: Int) {
        binding.textView.setTextColor(textColor)
    }

    fun setTextStyle(textStyle: Int) {
        // An appearance that defines a text color replaces the color set by setTextColor, so call
        // order decides which color shows.
        binding.textView.setTextAppearance(context, textStyle)
    }
}
