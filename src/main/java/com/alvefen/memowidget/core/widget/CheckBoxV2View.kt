/*
 * Wraps a Compose CustomCheckbox in a ConstraintLayout so XML layouts can use it. Text, style and
 * colour resource ids, the icon variant and a tri-state check value live in Compose state, seeded
 * from ThemeRes and ColorRes defaults, then from XML attributes in init, then from the setters.
 * When the user toggles the box, the new state is written back into checkboxState, so the getters
 * report the current value. Row clicks are sent separately to onListClickListener.
 */
package com.alvefen.memowidget.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.state.ToggleableState
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ColorRes
import unnamed.CustomCheckbox
import unnamed.ListV2ViewAttrs
import unnamed.ListV2ViewBinding
import unnamed.ThemeRes

class CheckBoxV2View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr) {

    lateinit var binding: ListV2ViewBinding

    private val enabled = mutableStateOf(true)

    private val text = mutableStateOf("")
    private val textStyleRes = mutableStateOf(ThemeRes.defaultCheckBoxTextStyle)
    private val textColorRes = mutableStateOf(ColorRes.defaultCheckBoxTextColor)
    private val checkboxState = mutableStateOf<ToggleableState>(ToggleableState.Off)
    private val iconTypeCircle = mutableStateOf(true)
    private val iconTintColor = mutableStateOf(ColorRes.defaultCheckBoxIconTint)

    private fun noOpAction() {

    }
    /**
     * Plain var read when the row is clicked, so replacing it needs no recomposition.
     */
    private var onListClickListener: () -> Unit = ::noOpAction

    init {
        binding = ListV2ViewBinding.inflate(LayoutInflater.from(ctx), this, true)

        attrs?.let {
            val typedArray = ctx.obtainStyledAttributes(it, ListV2ViewAttrs.checkBoxV2View)

            // Each attribute falls back to the field's current value, so omitted attributes keep
            // the defaults declared above.
            text.value = typedArray.getString(ListV2ViewAttrs.checkBoxV2ViewText) ?: text.value
            textStyleRes.value = typedArray.getResourceId(ListV2ViewAttrs.checkBoxV2ViewTextStyle, textStyleRes.value)
            textColorRes.value = typedArray.getResourceId(ListV2ViewAttrs.checkBoxV2ViewTextColor, textColorRes.value)
            iconTypeCircle.value = typedArray.getBoolean(ListV2ViewAttrs.checkBoxV2ViewIconTypeCircle, iconTypeCircle.value)
            iconTintColor.value = typedArray.getResourceId(ListV2ViewAttrs.checkBoxV2ViewIconTintColor, iconTintColor.value)


            typedArray.recycle() // 리소스 회수
        }

        // The Compose content is set after the attributes are read, so the first composition uses
        // the XML values.
        binding.composeView.setContent { CheckBoxViewMain() }
    }

    @Composable
    fun CheckBoxViewMain() {
        val ctx = LocalContext.current
        val isEnabled by enabled

        // Reading each .value here subscribes this composition, so any setter call redraws the
        // checkbox.
        CustomCheckbox(
            text = text.value,
            typography = textStyleRes.value,
            colorRes = textColorRes.value,
            state = checkboxState.value,
            onCheckedChange = { newState ->
                updateCheckboxState(newState)
            },
            altIcon = iconTypeCircle.value,
            tintRes = iconTintColor.value,
            onClick = { onListClickListener() }
        )
    }

    private fun updateCheckboxState(newState: ToggleableState) {
        checkboxState.value = newState
    }

    fun setText(text: String) {
        this.text.value = text
    }

    fun setTextStyleRes(textStyleRes: Int) {
        this.textStyleRes.value = textStyleRes
    }

    fun setTextColorRes(textColorRes: Int) {
        this.textColorRes.value = textColorRes
    }

    fun setIconTypeCircle(iconTypeCircle: Boolean) {
        this.iconTypeCircle.value = iconTypeCircle
    }

    fun setIconTintColor(iconTintColor: Int) {
        this.iconTintColor.value = iconTintColor
    }

    /**
     * Changes the visible state directly; it does not call onListClickListener or onCheckedChange.
     */
    fun setCheckboxState(checkboxState: ToggleableState) {
        this.checkboxState.value = checkboxState
    }

    fun setOnListClickListener(listener: () -> Unit) {
        onListClickListener = listener;
    }

    /**
     * The getters return live state values, including toggles made by the user since the last
     * setter call.
     */
    fun getText(): String = text.value

    fun getTextStyleRes(): Int = textStyleRes.value

    fun getTextColorRes(): Int = textColorRes.value

    fun getCheckboxState(): ToggleableState = checkboxState.value
}
