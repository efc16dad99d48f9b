/*
 * Shows a tag row with text, an optional icon and a tinted background, drawn by renderTagRow
 * inside a ComposeView taken from an inflated layout binding. Each displayed property is a
 * snapshot state, set first from defaults, then from XML attributes in init, and later through
 * setters; any write recomposes the tag. On each composition the tag style resource is turned into
 * a color scheme whose colors replace the background, text and icon tint values, and the row is
 * drawn only when that scheme is not null.
 */
package com.alvefen.memowidget.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ColorRes
import unnamed.DrawableRes
import unnamed.ListV2ViewAttrs
import unnamed.StyleConverter
import unnamed.ThemeRes
import unnamed.TagV2ViewBinding
import unnamed.renderTagRow

class TagV2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: TagV2ViewBinding
    private val text = mutableStateOf("")
    private val textStyleRes = mutableStateOf(ThemeRes.tag_text_style_default)
    private val tagStyleRes = mutableStateOf(ThemeRes.tag_style_default)
    private val textColorRes = mutableStateOf(ColorRes.tag_text_default)
    private val iconTintColor = mutableStateOf(ColorRes.tag_icon_tint_default)
    private val backgroundTintColor = mutableStateOf(ColorRes.tag_background_default)
    private val iconRes = mutableStateOf<Int?>(DrawableRes.tag_icon_default)
    private val visible = mutableStateOf(true)

    private var onListClickListener: () -> Unit = {}

    init {
        binding = TagV2ViewBinding.inflate(LayoutInflater.from(context), this, true)

        // Without attrs every default stays, including the default icon.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, ListV2ViewAttrs.TagV2View)

            // Each read falls back to the current value, so an attribute absent from XML leaves
            // that default in place.
            text.value = typedArray.getString(ListV2ViewAttrs.TagV2View_text) ?: text.value
            textStyleRes.value = typedArray.getResourceId(ListV2ViewAttrs.TagV2View_textStyle, textStyleRes.value)
            textColorRes.value = typedArray.getResourceId(ListV2ViewAttrs.TagV2View_textColor, textColorRes.value)
            iconTintColor.value = typedArray.getResourceId(ListV2ViewAttrs.TagV2View_iconTint, iconTintColor.value)
            tagStyleRes.value = typedArray.getResourceId(ListV2ViewAttrs.TagV2View_tagStyle, tagStyleRes.value)
            // The icon is the exception: a missing attribute yields -1, which becomes null, so a
            // tag inflated from XML without an icon attribute shows no icon rather than the
            // default one.
            val tempIconRes = typedArray.getResourceId(ListV2ViewAttrs.TagV2View_icon, -1)
            iconRes.value = if (tempIconRes != -1) tempIconRes else null
            backgroundTintColor.value =
                typedArray.getResourceId(ListV2ViewAttrs.TagV2View_backgroundTint, backgroundTintColor.value)

            typedArray.recycle()
        }

        binding.composeView.setContent {
            TagViewMain()
        }
    }

    @Composable
    fun TagViewMain() {
        val context = LocalContext.current
        // Read only so that a change of the flag recomposes the tag
        visible.value
        // Reading tagStyleRes here means setTagStyleRes recomposes with a new scheme; a null
        // scheme draws nothing.
        val listColorSchemeArgs =
            StyleConverter.createColorScheme(context, tagStyleRes.value)
        listColorSchemeArgs?.apply {
            // These writes run before the row is drawn, so the row shows the scheme's colors in
            // place of any background, text color or icon tint from XML or the setters.
            setBackgroundTintColor(this.backgroundColor())
            setTextColorRes(this.textColor())
            setIconTintColor(this.iconColor())

            renderTagRow(
                text = this@TagV2View.text.value,
                textStyle = textStyleRes.value,
                textColor = textColorRes.value,
                iconTintColor = this@TagV2View.iconTintColor.value,
                iconRes = iconRes.value,
                backgroundTintColor = backgroundTintColor.value,
                onListClickListener = { this@TagV2View.onListClickListener() }
            )
        }
    }

    fun setBackgroundTintColor(backgroundTintColor: Int) {
        this.backgroundTintColor.value = backgroundTintColor
    }

    fun getTextStyleRes(): Int {
        return textStyleRes.value
    }

    fun setText(text: String) {
        this.text.value = text
    }

    fun getBinding(): TagV2ViewBinding {
        return binding
    }

    /**
     * Replaces only the stored reference; the content set in init stays on the first binding's
     * composeView.
     */
    fun setBinding(binding: TagV2ViewBinding) {
        this.binding = binding
    }

    fun setTextStyleRes(textStyleRes: Int) {
        this.textStyleRes.value = textStyleRes
    }

    fun getTextColorRes(): Int {
        return textColorRes.value
    }

    fun setTextColorRes(textColorRes: Int) {
        this.textColorRes.value = textColorRes
    }

    fun getIconTintColor(): Int {
        return iconTintColor.value
    }

    fun setIconTintColor(iconTintColor: Int) {
        this.iconTintColor.value = iconTintColor
    }

    fun getBackgroundTintColor(): Int {
        return backgroundTintColor.value
    }

    fun getIconRes(): Int? {
        return iconRes.value
    }

    fun setIconRes(iconRes: Int?) {
        this.iconRes.value = iconRes
    }

    fun getText(): String {
        return text.value
    }

    fun setTagStyleRes(tagStyleRes: Int) {
        this.tagStyleRes.value = tagStyleRes
    }

    fun getTagStyleRes(): Int {
        return tagStyleRes.value
    }

    /**
     * The row's click lambda reads this field at click time, so a new listener takes effect
     * without recomposition.
     */
    fun setOnListClickListener(onListClickListener: () -> Unit) {
        this.onListClickListener = onListClickListener
    }
}
