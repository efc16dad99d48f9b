/*
 * Shows one bullet row made of two text views, a bullet and its text, both styled from the
 * BulletListView attribute set. The constructor applies any XML attributes once. The public
 * setters let BulletListView restyle each part separately afterwards.
 */
package com.alvefen.memowidget.core.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvefen.memowidget.R
import unnamed.BulletTextBinding
import unnamed.ViewHaptics

class BulletTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var binding: BulletTextBinding

    init {
        binding = BulletTextBinding.inflate(LayoutInflater.from(context), this, true)

        attrs?.let {
            val typedArray: TypedArray =
                context.obtainStyledAttributes(it, R.styleable.BulletListView)
            binding.textView.text = typedArray.getString(R.styleable.BulletListView_bulletText)
            binding.textView.setTextColor(
                typedArray.getColor(
                    R.styleable.BulletListView_textColor, Color.BLACK
                )
            )
            // This is applied after setTextColor, so a colour inside the style replaces the one
            // just set. The same holds for the bullet below.
            binding.textView.setTextAppearance(
                context, typedArray.getResourceId(
                    R.styleable.BulletListView_textStyle, R.style.TextAppearance_Memo_Body
                )
            )
            binding.textView.gravity =
                typedArray.getInt(R.styleable.BulletListView_android_gravity, Gravity.START)
            binding.bulletView.setTextColor(
                typedArray.getColor(
                    R.styleable.BulletListView_textColor, Color.BLACK
                )
            )
            binding.bulletView.setTextAppearance(
                context, typedArray.getResourceId(
                    R.styleable.BulletListView_textStyle, R.style.TextAppearance_Memo_Body
                )
            )

            typedArray.recycle()
        }
        // This runs whether or not attrs were given, so every instance gets it on the bullet.
        ViewHaptics.applyTo(
            binding.bulletView
        )
    }

    fun setBulletTextColor(color: Int) {
        binding.bulletView.setTextColor(color)
    }

    /**
     * The parameter is a style resource id passed to setTextAppearance. setTextStyle treats its
     * parameter the same way for the text view.
     */
    fun setBulletTextStyle(color: Int) {
        binding.bulletView.setTextAppearance(context, color)
    }

    fun setText(text: String) {
        binding.textView.text = text
    }

    fun setTextColor(color: Int) {
        binding.textView.setTextColor(color)
    }

    fun setTextStyle(color: Int) {
        binding.textView.setTextAppearance(context, color)
    }
}
