/*
 * Hosts a Compose button inside a classic View so it can be used from XML and code. Every
 * look-related setting lives in a Compose MutableState. init fills them from XML attributes, then
 * adds a ComposeView whose content reads them, so any later setter call triggers recomposition
 * without extra invalidation. Clicks go from the Compose button through onButtonClickListener,
 * which setOnClickListener also feeds, so both listener styles share one slot and the last one set
 * wins.
 */
package me.thedaybefore.memowidget.core.widget

import components.ButtonContent
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.constraintlayout.widget.ConstraintLayout
import res.StyleIdRes
import res.StyleableIds
import databinding.ButtonV2ViewBinding
import designsystem.ButtonSize
import designsystem.ButtonStyleResolver
import designsystem.ButtonType

class ButtonV2View(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Defaults used when the view is created without attributes; the text default matches the XML
     * fallback below.
     */
    private var text = mutableStateOf("Button Text")
    private var textColor: MutableState<Color?> = mutableStateOf(null)
    private var backgroundTintColor: MutableState<Color?> = mutableStateOf(null)
    private var iconTint: MutableState<Int> = mutableStateOf(StyleIdRes.defaultResId)
    private var buttonStyle: MutableState<Int> = mutableStateOf(StyleIdRes.defaultButtonStyle)
    private var buttonType: MutableState<ButtonType> = mutableStateOf(ButtonType.RECT)
    private var buttonSize: MutableState<ButtonSize> = mutableStateOf(ButtonSize.MEDIUM)
    private var enabled = mutableStateOf(true)

    private var leadingIcon: MutableState<Int?> = mutableStateOf(null)
    private var trailingIcon: MutableState<Int?> = mutableStateOf(null)

    /**
     * A plain field, not state: the click lambda in ButtonViewMain reads it at click time, so
     * replacing it needs no recomposition.
     */
    private var onButtonClickListener: () -> Unit = { emptyClickAction() }

    var binding = ButtonV2ViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, StyleableIds.ButtonStyleable)

            // Missing string attributes fall back to fixed names that are passed to
            // ButtonType.fromName and ButtonSize.fromName.
            val buttonText = typedArray.getString(StyleableIds.buttonTextAttr) ?: "Button Text"
            val buttonTypeValue = typedArray.getString(StyleableIds.buttonTypeAttr) ?: "Rect"
            val buttonTypeAttr = ButtonType.fromName(buttonTypeValue)
            val buttonStyleAttr = typedArray.getResourceId(StyleableIds.buttonStyleAttr, StyleIdRes.defaultButtonStyle)
            val buttonSizeAttr = typedArray.getString(StyleableIds.buttonSizeAttr) ?: "Medium"
            val buttonSizeAttrValue = ButtonSize.fromName(buttonSizeAttr)

            // -1 marks an absent icon attribute; the icon state then stays null, so no icon is
            // passed to ButtonContent.
            val buttonLeadingIcon = typedArray.getResourceId(StyleableIds.leadingIconAttr, -1)
            val buttonTrailingIcon = typedArray.getResourceId(StyleableIds.trailingIconAttr, -1)

            if (buttonLeadingIcon != -1) setLeadingIcon(buttonLeadingIcon)
            if (buttonTrailingIcon != -1) setTrailingIcon(buttonTrailingIcon)

            setText(buttonText)
            setButtonType(buttonTypeAttr)
            setButtonStyle(buttonStyleAttr)
            setButtonSize(buttonSizeAttrValue)

            typedArray.recycle()
        }

        // Created after the state is filled from attributes, so the first composition already
        // shows the XML values.
        val composeView = ComposeView(context).apply {
            setContent {
                ButtonViewMain()
            }
        }
        binding.container.addView(composeView) // Compose 뷰를 ViewGroup에 추가
    }

    /**
     * Each state read here subscribes this composable, so a setter changing any of them redraws
     * the button with the new values.
     */
    @Composable
    fun ButtonViewMain() {
        val context = LocalContext.current
        enabled.value

        val lifecycleOwner = LocalLifecycleOwner.current
        val savedStateRegistryOwner = LocalSavedStateRegistryOwner.current

        // 스타일을 찾지 못하면 버튼을 그리지 않음
        ButtonStyleResolver.resolve(context, buttonStyle.value)?.let { resolvedStyle ->
            ButtonContent(
                buttonType.value,
                buttonSize.value,
                text.value,
                resolvedStyle,
                textColor.value,
                backgroundTintColor.value,
                leadingIcon.value,
                trailingIcon.value,
                { onButtonClickListener() }
            )
        }
    }

    private fun emptyClickAction() {

    }

    private fun dispatchClick(listener: View.OnClickListener?, view: ButtonV2View) {
        listener?.onClick(view)
    }

    /**
     * Makes the View listener fire from the Compose button. It replaces any listener from
     * setOnButtonClickListener, and passing null leaves a click that does nothing.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        setOnButtonClickListener { dispatchClick(listener, this@ButtonV2View) }
    }

    /**
     * Converts an ARGB int to a Compose Color; colors left null are passed as null to
     * ButtonContent.
     */
    fun setBackgroundTintColor(tintColor: Int) {
        backgroundTintColor.value = Color(tintColor)
    }

    fun setButtonSize(buttonSize: ButtonSize) {
        this.buttonSize.value = buttonSize
    }

    fun setButtonStyle(buttonStyle: Int) {
        this.buttonStyle.value = buttonStyle
    }

    fun setButtonType(buttonType: ButtonType) {
        this.buttonType.value = buttonType
    }

    /**
     * Passing null removes the icon on the next recomposition; setTrailingIcon behaves the same
     * way.
     */
    fun setLeadingIcon(drawableResId: Int?) {
        leadingIcon.value = drawableResId
    }

    fun setOnButtonClickListener(listener: () -> Unit) {
        onButtonClickListener = listener
    }

    fun setText(text: String) {
        this.text.value = text
    }

    fun setTextColor(textColor: Int) {
        this.textColor.value = Color(textColor)
    }

    fun setTrailingIcon(drawableResId: Int?) {
        trailingIcon.value = drawableResId
    }
}
