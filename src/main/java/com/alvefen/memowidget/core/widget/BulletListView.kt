/*
 * Shows a vertical list of bullet items inside an inflated container, one BulletTextView per
 * string. The constructor reads text colour, text style and gravity from attributes into public
 * fields. setTextData copies those fields onto each new item, so a field changed later takes
 * effect only on the next setTextData call.
 */
package com.alvefen.memowidget.core.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvefen.memowidget.R
import unnamed.BulletListBinding
import unnamed.ViewUtils

class BulletListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var binding: BulletListBinding

    var textColor: Int = Color.BLACK
    var style: Int = R.style.TextAppearance_Memo_Body
    var gravity: Int = Gravity.START
    var bulletTextColor: Int = Color.BLACK
    var bulletStyle: Int = R.style.TextAppearance_Memo_Body

    init {
        binding = BulletListBinding.inflate(LayoutInflater.from(context), this, true)

        // Without attrs the field defaults stay (black and the Memo body style). With attrs, a
        // missing textColor falls back to text_primary instead.
        attrs?.let {
            val typedArray: TypedArray =
                context.obtainStyledAttributes(it, R.styleable.BulletListView)
            textColor = typedArray.getColor(
                R.styleable.BulletListView_textColor, context.getColor(R.color.text_primary)
            )
            style = typedArray.getResourceId(
                R.styleable.BulletListView_textStyle, R.style.TextAppearance_Memo_Body
            )
            gravity = typedArray.getInt(
                R.styleable.BulletListView_android_gravity, Gravity.START
            )
            // These read the same textColor and textStyle attributes as the body text, so bullet
            // and body start out identical.
            bulletTextColor = typedArray.getColor(
                R.styleable.BulletListView_textColor, context.getColor(R.color.text_primary)
            )
            bulletStyle = typedArray.getResourceId(
                R.styleable.BulletListView_textStyle, R.style.TextAppearance_Memo_Body
            )
            typedArray.recycle()
        }
    }

    fun setTextData(textData: MutableList<String>) {
        // Clearing first makes each call replace the whole list. An empty list leaves the
        // container empty.
        binding.bulletContainer.removeAllViews()

        for ((index, text) in textData.withIndex()) {
            val bulletTextView = BulletTextView(context)
            bulletTextView.setText(text)
            bulletTextView.setTextColor(textColor)
            // setTextStyle calls setTextAppearance after setTextColor, so a text colour defined
            // inside the style takes precedence.
            bulletTextView.setTextStyle(style)
            bulletTextView.setBulletTextColor(bulletTextColor)
            bulletTextView.setBulletTextStyle(bulletStyle)
            val params = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )
            // For three strings the top margins are 0, 12dp and 12dp, so spacing appears only
            // between items.
            if (index > 0) { // 첫 번째 항목 이 아닌 경우에만 마진 추가
                params.topMargin = ViewUtils.dpToPx(12, context)
            }
            binding.bulletContainer.addView(bulletTextView, params)
        }
    }
}
