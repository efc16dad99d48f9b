/*
 * Hosts a Compose list row inside a classic view hierarchy. The constructor inflates a binding,
 * copies any XML attributes into Compose state fields, and then sets the content of the binding's
 * ComposeView. Every visual field is backed by mutableStateOf, so assigning it from view code
 * after inflation recomposes the row. Callers can configure the row through layout XML or through
 * the public properties and setters.
 */
package com.alvefen.memowidget.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ColorRes
import unnamed.CustomListItemContent
import unnamed.ListV2ViewAttrs
import unnamed.ListV2ViewBinding
import unnamed.RedIdToImageContent
import unnamed.ThemeRes
import unnamed.toDp
import unnamed.toPixel

class ListV2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var binding: ListV2ViewBinding
    /**
     * This is a plain field, not state. It is read when the row is clicked, so replacing it after
     * the first composition needs no recomposition.
     */
    private var onListClickListener: () -> Unit = {}
    var text by mutableStateOf("")
    var subText by mutableStateOf("")

    var textStyleRes by mutableStateOf(ThemeRes.listTextStyle)
    var textSubStyleRes by mutableStateOf(ThemeRes.listSubTextStyle)

    var bgColorRes by mutableStateOf(ColorRes.listBackground)
    var textColorRes by mutableStateOf(ColorRes.listText)
    var textSubColorRes by mutableStateOf(ColorRes.listSubText)

    /**
     * These defaults match the fallbacks used in init, so a view built in code gets the same
     * 16/16/16/8 dp padding as one built from XML without padding attributes.
     */
    var paddingTop by mutableStateOf(16.dp)
    var paddingBottom by mutableStateOf(16.dp)
    var paddingStart by mutableStateOf(16.dp)
    var paddingEnd by mutableStateOf(8.dp)

    /**
     * Null means no slot content is passed to the row; the resource-id setters below fill these
     * slots with an image.
     */
    var leadingContent by mutableStateOf<(@Composable () -> Unit)?>(null)
    var trailingContent by mutableStateOf<(@Composable () -> Unit)?>(null)

    private var iconResId by mutableStateOf<Int?>(null)
    private var visible by mutableStateOf(true)
    var enableValue = true

    init {
        binding = ListV2ViewBinding.inflate(LayoutInflater.from(context), this, true)
        attrs?.let {
            val attributes = context.obtainStyledAttributes(it, ListV2ViewAttrs.ListV2View)
            // getString returns null for a missing attribute, and that null is mapped to an empty
            // string so the state stays non-null.
            text = attributes.getString(ListV2ViewAttrs.ListV2View_text) ?: ""
            subText = attributes.getString(ListV2ViewAttrs.ListV2View_subText) ?: ""

            textStyleRes = attributes.getResourceId(ListV2ViewAttrs.ListV2View_textStyle, ThemeRes.listTextStyle)
            textSubStyleRes = attributes.getResourceId(ListV2ViewAttrs.ListV2View_textSubStyle, ThemeRes.listSubTextStyle)

            bgColorRes = attributes.getResourceId(ListV2ViewAttrs.ListV2View_bgColor, ColorRes.listBackground)
            textColorRes = attributes.getResourceId(ListV2ViewAttrs.ListV2View_textColor, ColorRes.listText)
            textSubColorRes = attributes.getResourceId(ListV2ViewAttrs.ListV2View_textSubColor, ColorRes.listSubText)

            // A default of -1 makes the setter skip the assignment, because only positive ids are
            // taken.
            setLeadingContentResId(attributes.getResourceId(ListV2ViewAttrs.ListV2View_leadingContent, -1))
            setTrailingContentResId(attributes.getResourceId(ListV2ViewAttrs.ListV2View_trailingContent, -1))

            // The attribute is read in pixels and converted back to dp for Compose. The default
            // goes through the reverse conversion, so an absent attribute ends near 16 dp after
            // rounding to whole pixels.
            paddingTop = attributes.getDimensionPixelSize(
                ListV2ViewAttrs.ListV2View_paddingTop,
                16.toPixel(context)
            ).toDp(context)
            paddingBottom = attributes.getDimensionPixelSize(
                ListV2ViewAttrs.ListV2View_paddingBottom,
                16.toPixel(context)
            ).toDp(context)
            paddingStart = attributes.getDimensionPixelSize(
                ListV2ViewAttrs.ListV2View_paddingStart,
                16.toPixel(context)
            ).toDp(context)
            paddingEnd = attributes.getDimensionPixelSize(
                ListV2ViewAttrs.ListV2View_paddingEnd,
                8.toPixel(context)
            ).toDp(context)
            setIconResId(attributes.getResourceId(ListV2ViewAttrs.ListV2View_iconResId, -1))
            attributes.recycle()
        }

        // This runs after the attributes are copied, so the first composition already shows the
        // XML values.
        binding.composeView.setContent { ListViewMain() }
    }

    /**
     * An id of zero or below leaves the current leading content unchanged, so this setter cannot
     * clear it.
     */
    fun setLeadingContentResId(redId: Int) {
        if (redId > 0) {
            this.leadingContent = {
                RedIdToImageContent(resId = redId)
            }
        }
    }

    fun setTrailingContentResId(redId: Int) {
        if (redId > 0) {
            this.trailingContent = {
                RedIdToImageContent(resId = redId)
            }
        }
    }

    /**
     * Same rule as the content setters: a non-positive id keeps the previous icon, and the initial
     * icon value is null.
     */
    fun setIconResId(iconResId: Int) {
        if (iconResId > 0) {
            this.iconResId = iconResId
        }
    }

    fun setOnListClickListener(onListClickListener: () -> Unit) {
        this.onListClickListener = onListClickListener
    }

    @Composable
    private fun ListViewMain() {
        val context = LocalContext.current

        // Reading the state subscribes this composable to visibility changes.
        visible
        // Every state field is read here, so a change to any of them recomposes this call with the
        // new values.
        CustomListItemContent(
            text = text,
            subText = subText,
            textStyleRes = textStyleRes,
            textSubStyleRes = textSubStyleRes,
            bgColorRes = bgColorRes,
            textColorRes = textColorRes,
            textSubColorRes = textSubColorRes,
            paddingTop = paddingTop,
            paddingBottom = paddingBottom,
            paddingStart = paddingStart,
            paddingEnd = paddingEnd,
            leadingContent = leadingContent,
            trailingContent = trailingContent,
            iconResId = iconResId,
            onListClickListener = { onListClickListener() }
        )
    }
}
