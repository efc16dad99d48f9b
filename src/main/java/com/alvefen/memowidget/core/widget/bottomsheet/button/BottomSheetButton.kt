/*
 * A bottom-sheet button bar that inflates its child views (caption, close, negative and positive
 * buttons) in init, so the getters and setters can be used right after construction. Most setters
 * pass text, colour, enabled state or visibility straight to one child view. setNegativeStyleId
 * and setPositiveStyleId go through applyStyle, which works in two steps. First resolveStyle
 * groups the style id by size, which sets text size, padding and background. Then the same id is
 * matched by variant, which sets text colour and background tint. setButtonItem only toggles the
 * negative button, based on the item's option.
 */
package com.alvefen.memowidget.core.widget.bottomsheet.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import unnamed.BottomSheetButtonBinding
import unnamed.BottomSheetButtonItem
import unnamed.ColorRes
import unnamed.DrawableRes
import unnamed.SheetOption
import unnamed.ThemeRes
import unnamed.dp
import androidx.core.view.isVisible

class BottomSheetButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    /**
     * Assigned by inflateBinding from init, so it is set before any getter or setter can read it.
     */
    lateinit var binding: BottomSheetButtonBinding

    init {
        inflateBinding(context)
    }

    fun getCaptionView() = binding.caption

    fun getCloseView() = binding.closeButton

    fun getNegativeView() = binding.negativeButton

    fun getPositiveView() = binding.positiveButton

    /**
     * DismissedForever shows the negative button and DismissedLater hides it. Any other option
     * leaves its visibility as it was.
     */
    fun setButtonItem(buttonItem: BottomSheetButtonItem) = with(buttonItem) {
        when (option) {
            is SheetOption.Dismissed.DismissedForever -> setVisibleNegative(true)

            is SheetOption.Dismissed.DismissedLater -> setVisibleNegative(false)

            else -> Unit
        }
    }

    fun setCaptionText(text: String) {
        getCaptionView().text = text
    }

    /**
     * Takes an already resolved ARGB colour, unlike applyStyle, which resolves colour resource ids
     * itself.
     */
    fun setCaptionTextColor(@ColorInt color: Int) {
        getCaptionView().setTextColor(color)
    }

    fun setCloseText(text: String) {
        getCloseView().text = text
    }

    fun setCloseTextColor(@ColorInt color: Int) {
        getCloseView().setTextColor(color)
    }

    fun setNegativeEnable(enable: Boolean) {
        getNegativeView().isEnabled = enable
    }

    /**
     * Restyles only the negative button; its text, enabled state and visibility are kept.
     */
    fun setNegativeStyleId(styleId: Int) {
        applyStyle(getNegativeView(), styleId)
    }

    fun setNegativeText(text: String) {
        getNegativeView().text = text
    }

    fun setPositiveEnable(enable: Boolean) {
        getPositiveView().isEnabled = enable
    }

    fun setPositiveStyleId(styleId: Int) {
        applyStyle(getPositiveView(), styleId)
    }

    fun setPositiveText(text: String) {
        getPositiveView().text = text
    }

    fun setVisibleCaption(visible: Boolean) {
        getCaptionView().isVisible = visible
    }

    fun setVisibleClose(visible: Boolean) {
        getCloseView().isVisible = visible
    }

    fun setVisibleNegative(visible: Boolean) {
        getNegativeView().isVisible = visible
    }

    fun setVisiblePositive(visible: Boolean) {
        getPositiveView().isVisible = visible
    }

    // Maps a button style to the size style that decides its text size and padding.
    private fun resolveStyle(styleId: Int) = when (styleId) {
        // Each size group lists all nine variants, so every listed id maps to one of exactly four
        // size styles. An unlisted id falls to Button_Variant1_Medium, which matches none of
        // applyStyle's size branches, so its size is left unchanged.
        ThemeRes.Button_Variant7_XLarge,
        ThemeRes.Button_Variant6_XLarge,
        ThemeRes.Button_Variant3_XLarge,
        ThemeRes.Button_Variant4_XLarge,
        ThemeRes.Button_Variant5_XLarge,
        ThemeRes.Button_Variant9_XLarge,
        ThemeRes.Button_Variant2_XLarge,
        ThemeRes.Button_Variant1_XLarge,
        ThemeRes.Button_Variant8_XLarge ->
            ThemeRes.Button_Size_XLarge

        ThemeRes.Button_Variant7_Large,
        ThemeRes.Button_Variant6_Large,
        ThemeRes.Button_Variant3_Large,
        ThemeRes.Button_Variant4_Large,
        ThemeRes.Button_Variant5_Large,
        ThemeRes.Button_Variant9_Large,
        ThemeRes.Button_Variant2_Large,
        ThemeRes.Button_Variant1_Large,
        ThemeRes.Button_Variant8_Large ->
            ThemeRes.Button_Size_Large

        ThemeRes.Button_Variant7_Medium,
        ThemeRes.Button_Variant6_Medium,
        ThemeRes.Button_Variant3_Medium,
        ThemeRes.Button_Variant4_Medium,
        ThemeRes.Button_Variant5_Medium,
        ThemeRes.Button_Variant9_Medium,
        ThemeRes.Button_Variant2_Medium,
        ThemeRes.Button_Variant1_Medium,
        ThemeRes.Button_Variant8_Medium ->
            ThemeRes.Button_Size_Medium

        ThemeRes.Button_Variant7_Small,
        ThemeRes.Button_Variant6_Small,
        ThemeRes.Button_Variant3_Small,
        ThemeRes.Button_Variant4_Small,
        ThemeRes.Button_Variant5_Small,
        ThemeRes.Button_Variant9_Small,
        ThemeRes.Button_Variant2_Small,
        ThemeRes.Button_Variant1_Small,
        ThemeRes.Button_Variant8_Small ->
            ThemeRes.Button_Size_Small

        else ->
            ThemeRes.Button_Variant1_Medium
    }

    private fun inflateBinding(context: Context) {
        // Passing true attaches the inflated layout as a child of this view, so the caller does
        // not add it again.
        binding = BottomSheetButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun applyStyle(view: AppCompatButton, styleId: Int) {
        // For example, Button_Variant3_Small resolves to Button_Size_Small, giving 13sp text and
        // 10dp by 6dp padding. The colour step below then picks the variant3 text and tint
        // colours.
        val styleRes = resolveStyle(styleId)

        if (styleRes == ThemeRes.Button_Size_XLarge) {
            // The one-argument textSize setter works in scaled pixels, so the size follows the
            // user's font scale.
            view.textSize = 17f
            view.setPadding(
                24.dp(context),
                15.dp(context),
                24.dp(context),
                15.dp(context)
            )
            // Each size branch replaces the background drawable, and the tint set at the end of
            // this method colours that new drawable.
            view.setBackgroundResource(DrawableRes.button_background)
        } else if (styleRes == ThemeRes.Button_Size_Large) {
            view.textSize = 17f
            view.setPadding(
                18.dp(context),
                11.dp(context),
                18.dp(context),
                11.dp(context)
            )
            view.setBackgroundResource(DrawableRes.button_background)
        } else if (styleRes == ThemeRes.Button_Size_Medium) {
            view.textSize = 15f
            view.setPadding(
                16.dp(context),
                8.dp(context),
                16.dp(context),
                8.dp(context)
            )
            view.setBackgroundResource(DrawableRes.button_background)
        } else if (styleRes == ThemeRes.Button_Size_Small) {
            view.textSize = 13f
            view.setPadding(
                10.dp(context),
                6.dp(context),
                10.dp(context),
                6.dp(context)
            )
            view.setBackgroundResource(DrawableRes.button_background)
        }

        // Every matching branch of the when below assigns both vals, and the else branch returns.
        // This keeps both values definitely assigned before they are used.
        val textColor: Int
        val buttonBackgroundTint: Int

        // Matches on the original styleId rather than the resolved size style, because colour
        // depends on the variant, not the size. An unlisted id returns here, so size changes made
        // above stay but colours are not touched.
        when (styleId) {
            ThemeRes.Button_Variant7_XLarge,
            ThemeRes.Button_Variant7_Large,
            ThemeRes.Button_Variant7_Medium,
            ThemeRes.Button_Variant7_Small -> {
                textColor = ColorRes.button_variant7_text
                buttonBackgroundTint = ColorRes.button_variant7_tint
            }

            ThemeRes.Button_Variant6_XLarge,
            ThemeRes.Button_Variant6_Large,
            ThemeRes.Button_Variant6_Medium,
            ThemeRes.Button_Variant6_Small -> {
                textColor = ColorRes.button_variant6_text
                buttonBackgroundTint = ColorRes.button_variant6_tint
            }

            ThemeRes.Button_Variant3_XLarge,
            ThemeRes.Button_Variant3_Large,
            ThemeRes.Button_Variant3_Medium,
            ThemeRes.Button_Variant3_Small -> {
                textColor = ColorRes.button_variant3_text
                buttonBackgroundTint = ColorRes.button_variant3_tint
            }

            ThemeRes.Button_Variant4_XLarge,
            ThemeRes.Button_Variant4_Large,
            ThemeRes.Button_Variant4_Medium,
            ThemeRes.Button_Variant4_Small -> {
                textColor = ColorRes.button_variant4_text
                buttonBackgroundTint = ColorRes.button_variant4_tint
            }

            ThemeRes.Button_Variant5_XLarge,
            ThemeRes.Button_Variant5_Large,
            ThemeRes.Button_Variant5_Medium,
            ThemeRes.Button_Variant5_Small -> {
                textColor = ColorRes.button_variant5_text
                buttonBackgroundTint = ColorRes.button_variant5_tint
            }

            ThemeRes.Button_Variant9_XLarge,
            ThemeRes.Button_Variant9_Large,
            ThemeRes.Button_Variant9_Medium,
            ThemeRes.Button_Variant9_Small -> {
                textColor = ColorRes.button_variant9_text
                buttonBackgroundTint = ColorRes.button_variant9_tint
            }

            ThemeRes.Button_Variant2_XLarge,
            ThemeRes.Button_Variant2_Large,
            ThemeRes.Button_Variant2_Medium,
            ThemeRes.Button_Variant2_Small -> {
                textColor = ColorRes.button_variant2_text
                buttonBackgroundTint = ColorRes.button_variant2_tint
            }

            ThemeRes.Button_Variant1_XLarge,
            ThemeRes.Button_Variant1_Large,
            ThemeRes.Button_Variant1_Medium,
            ThemeRes.Button_Variant1_Small -> {
                textColor = ColorRes.button_variant1_text
                buttonBackgroundTint = ColorRes.button_variant1_tint
            }

            ThemeRes.Button_Variant8_XLarge,
            ThemeRes.Button_Variant8_Large,
            ThemeRes.Button_Variant8_Medium,
            ThemeRes.Button_Variant8_Small -> {
                textColor = ColorRes.button_variant8_text
                buttonBackgroundTint = ColorRes.button_variant8_tint
            }

            else -> return
        }

        // Both ids are colour resources. The tint is loaded as a ColorStateList so it can vary by
        // button state if the resource defines states.
        view.setTextColor(context.getColor(textColor))
        view.backgroundTintList =
            ContextCompat.getColorStateList(context, buttonBackgroundTint)
    }
}
