/*
 * Lays out a bottom-sheet action row with negative, close and positive buttons plus a caption,
 * inflated from its binding as soon as the view is constructed. The view getters read straight
 * from that binding, and the setters pass text, color, enabled and visibility changes on to the
 * matching child. applyStyle turns one style id into a size group and a tone. The size sets text
 * size, padding and the round selector background, and the tone then sets the text color and a
 * tint over that selector. setButtonItem uses an item's action to decide whether the negative
 * button is shown.
 */
package me.thedaybefore.memowidget.core.widget.bottomsheet.button

import model.BottomSheetButtonItem
import action.ButtonAction
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import res.AppDrawables
import res.ColorRes
import res.StyleIdRes
import databinding.BottomSheetButtonBinding
import util.dpToPx
import util.setVisible

class BottomSheetButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Assigned during construction by inflateBinding, so the child getters below can read it from
     * any later call.
     */
    lateinit var binding: BottomSheetButtonBinding
    val negativeView: AppCompatButton
        get() = binding.buttonCancel
    val closeView: AppCompatButton
        get() = binding.buttonClose
    val positiveView: AppCompatButton
        get() = binding.buttonOk

    val captionView: TextView
        get() = binding.textViewCaption

    init {
        inflateBinding(context)
    }

    private fun inflateBinding(context: Context){
        // Inflating with attachToParent true adds the layout's views as children of this
        // LinearLayoutCompat. It has to run in init because every view getter reads binding.
        binding = BottomSheetButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Only the negative button depends on the action: HiddenAction hides it and VisibleAction
     * shows it. The positive button, close button and caption are left as they were.
     */
    fun setButtonItem(item: BottomSheetButtonItem) {
        when(item.action) {
            is ButtonAction.ActionGroup.HiddenAction -> setVisibleNegative(false)
            is ButtonAction.ActionGroup.VisibleAction -> setVisibleNegative(true)
        }
    }

    fun setNegativeStyleId(@StyleRes styleId: Int) {
        applyStyle(negativeView, styleId)
    }

    fun setPositiveStyleId(@StyleRes styleId: Int) {
        applyStyle(positiveView, styleId)
    }

    /**
     * Makes two passes over styleId: first it picks a size group from the
     * XLarge/Large/Medium/Small suffix, then a tone from the number. For example, tone3Large
     * becomes sizeLarge, which gives 17sp text with 18dp horizontal and 11dp vertical padding, and
     * then it uses tone3Text and tone3Background.
     */
    private fun applyStyle(button: AppCompatButton, @StyleRes styleId: Int) {
        // Declared without a value: each tone branch below assigns both, and the else branch
        // returns, so both are set before they are read.
        val textColorRes: Int
        val backgroundColorRes: Int

        // 스타일별 크기 그룹
        val styleSize = when (styleId) {
            // Each group lists the nine tones of one size. A new tone id needs an entry here and
            // in the color when below, or it falls to else.
            StyleIdRes.tone7XLarge,
            StyleIdRes.tone6XLarge,
            StyleIdRes.tone3XLarge,
            StyleIdRes.tone4XLarge,
            StyleIdRes.tone5XLarge,
            StyleIdRes.tone9XLarge,
            StyleIdRes.tone2XLarge,
            StyleIdRes.tone8XLarge,
            StyleIdRes.tone1XLarge -> StyleIdRes.sizeXLarge

            StyleIdRes.tone7Large,
            StyleIdRes.tone6Large,
            StyleIdRes.tone3Large,
            StyleIdRes.tone4Large,
            StyleIdRes.tone5Large,
            StyleIdRes.tone9Large,
            StyleIdRes.tone2Large,
            StyleIdRes.tone8Large,
            StyleIdRes.tone1Large -> StyleIdRes.sizeLarge

            StyleIdRes.tone7Medium,
            StyleIdRes.tone6Medium,
            StyleIdRes.tone3Medium,
            StyleIdRes.tone4Medium,
            StyleIdRes.tone5Medium,
            StyleIdRes.tone9Medium,
            StyleIdRes.tone2Medium,
            StyleIdRes.tone8Medium,
            StyleIdRes.tone1Medium -> StyleIdRes.sizeMedium

            StyleIdRes.tone7Small,
            StyleIdRes.tone6Small,
            StyleIdRes.tone3Small,
            StyleIdRes.tone4Small,
            StyleIdRes.tone5Small,
            StyleIdRes.tone9Small,
            StyleIdRes.tone2Small,
            StyleIdRes.tone8Small,
            StyleIdRes.tone1Small -> StyleIdRes.sizeSmall

            else -> StyleIdRes.tone1Medium
        }

        // setTextSize(float) takes scaled pixels, while padding goes through dpToPx so spacing
        // follows screen density. All four sizes share the same round selector background, so only
        // text size and padding differ.
        when (styleSize) {
            StyleIdRes.sizeXLarge -> {
                button.setTextSize(17F)
                button.setPadding(
                    24.dpToPx(context), 15.dpToPx(context),
                    24.dpToPx(context), 15.dpToPx(context)
                )
                button.setBackgroundResource(AppDrawables.selector_button_round_bg)
            }

            StyleIdRes.sizeLarge -> {
                button.setTextSize(17F)
                button.setPadding(
                    18.dpToPx(context), 11.dpToPx(context),
                    18.dpToPx(context), 11.dpToPx(context)
                )
                button.setBackgroundResource(AppDrawables.selector_button_round_bg)
            }

            StyleIdRes.sizeMedium -> {
                button.setTextSize(15F)
                button.setPadding(
                    16.dpToPx(context), 8.dpToPx(context),
                    16.dpToPx(context), 8.dpToPx(context)
                )
                button.setBackgroundResource(AppDrawables.selector_button_round_bg)
            }

            StyleIdRes.sizeSmall -> {
                button.setTextSize(13F)
                button.setPadding(
                    10.dpToPx(context), 6.dpToPx(context),
                    10.dpToPx(context), 6.dpToPx(context)
                )
                button.setBackgroundResource(AppDrawables.selector_button_round_bg)
            }
        }

        // 색상 설정
        when (styleId) {
            // The color pass ignores size: all four sizes of a tone share one text and background
            // color pair.
            StyleIdRes.tone7XLarge,
            StyleIdRes.tone7Large,
            StyleIdRes.tone7Medium,
            StyleIdRes.tone7Small -> {
                textColorRes = ColorRes.tone7Text
                backgroundColorRes = ColorRes.tone7Background
            }

            StyleIdRes.tone6XLarge,
            StyleIdRes.tone6Large,
            StyleIdRes.tone6Medium,
            StyleIdRes.tone6Small -> {
                textColorRes = ColorRes.tone6Text
                backgroundColorRes = ColorRes.tone6Background
            }

            StyleIdRes.tone3XLarge,
            StyleIdRes.tone3Large,
            StyleIdRes.tone3Medium,
            StyleIdRes.tone3Small-> {
                textColorRes = ColorRes.tone3Text
                backgroundColorRes = ColorRes.tone3Background
            }

            StyleIdRes.tone4XLarge,
            StyleIdRes.tone4Large,
            StyleIdRes.tone4Medium,
            StyleIdRes.tone4Small -> {
                textColorRes = ColorRes.tone4Text
                backgroundColorRes = ColorRes.tone4Background
            }

            StyleIdRes.tone5XLarge,
            StyleIdRes.tone5Large,
            StyleIdRes.tone5Medium,
            StyleIdRes.tone5Small -> {
                textColorRes = ColorRes.tone5Text
                backgroundColorRes = ColorRes.tone5Background
            }

            StyleIdRes.tone9XLarge,
            StyleIdRes.tone9Large,
            StyleIdRes.tone9Medium,
            StyleIdRes.tone9Small -> {
                textColorRes = ColorRes.tone9Text
                backgroundColorRes = ColorRes.tone9Background
            }

            StyleIdRes.tone2XLarge,
            StyleIdRes.tone2Large,
            StyleIdRes.tone2Medium,
            StyleIdRes.tone2Small-> {
                textColorRes = ColorRes.tone2Text
                backgroundColorRes = ColorRes.tone2Background
            }

            StyleIdRes.tone1Medium,
            StyleIdRes.tone1Small,
            StyleIdRes.tone1XLarge,
            StyleIdRes.tone1Large -> {
                textColorRes = ColorRes.tone1Text
                backgroundColorRes = ColorRes.tone1Background
            }

            StyleIdRes.tone8XLarge,
            StyleIdRes.tone8Large,
            StyleIdRes.tone8Medium,
            StyleIdRes.tone8Small -> {
                textColorRes = ColorRes.tone8Text
                backgroundColorRes = ColorRes.tone8Background
            }

            else -> return
        }

        // Reached only for a listed tone id. For any other id the else branch has already returned
        // after the size pass, leaving the button's previous text color and tint untouched.
        button.setTextColor(context.getColor(textColorRes))
        // The tint colors the selector set in the size pass rather than replacing it, so the
        // rounded shape stays. getColorStateList also lets the tone resource be a state list.
        button.backgroundTintList = ContextCompat.getColorStateList(context, backgroundColorRes)
    }

    /**
     * setButtonItem drives this same flag, so a later setButtonItem call overrides a value set
     * here.
     */
    fun setVisibleNegative(isVisible: Boolean) {
        negativeView.setVisible(isVisible)
    }

    fun setNegativeText(posiviveText: String) {
        negativeView.text = posiviveText
    }
    fun setCloseText(closeText: String) {
        closeView.text = closeText
    }
    fun setCaptionText(caption: String) {
        captionView.text = caption
    }

    /**
     * Expects a resolved color value, not a resource id; unlike applyStyle, nothing here calls
     * getColor.
     */
    fun setCaptionTextColor(color: Int) {
        captionView.setTextColor(color)
    }

    fun setVisiblePositive(isVisible: Boolean) {
        positiveView.setVisible(isVisible)
    }

    fun setVisibleClose(isVisible: Boolean) {
        closeView.setVisible(isVisible)
    }
    fun setVisibleCaption(isVisible: Boolean) {
        captionView.setVisible(isVisible)
    }

    fun setNegativeEnable(isEnabled: Boolean) {
        negativeView.isEnabled = isEnabled
    }

    fun setPositiveEnable(isEnabled: Boolean) {
        positiveView.isEnabled = isEnabled
    }

    fun setPositiveText(posiviveText: String) {
        positiveView.text = posiviveText
    }

    /**
     * Like the caption setter, this takes a resolved color value rather than a resource id.
     */
    fun setCloseTextColor(color: Int) {
        closeView.setTextColor(color)
    }
}
