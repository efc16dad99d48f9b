/*
 * Hosts a Compose-rendered button inside a classic view. The init block inflates the binding,
 * copies XML attributes into Compose state through the public setters, then adds a ComposeView to
 * binding.container that renders ButtonViewContainerBody. Because every visual property is a
 * mutableStateOf, a setter called before or after the first composition changes what is drawn on
 * the next recomposition. Clicks from the composed button go to onButtonClickListener, which both
 * setOnButtonClickListener and the overridden setOnClickListener replace.
 */
package com.alvefen.memowidget.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ButtonShape
import unnamed.ButtonSize
import unnamed.ButtonV2ViewBinding
import unnamed.ButtonViewContainerBody
import unnamed.ListV2ViewAttrs
import unnamed.StyleConverter
import unnamed.ThemeRes

class ButtonV2View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr) {

    /**
     * Assigned at the start of init, so it is initialised before any other code in this class can
     * use it.
     */
    lateinit var binding: ButtonV2ViewBinding

    /**
     * Each field is Compose state; ButtonViewMain reads .value, so writing a new value recomposes
     * only the content that read it.
     */
    private val text = mutableStateOf("Button Text")
    private val textColor = mutableStateOf<Color?>(null)
    private val backgroundTintColor = mutableStateOf<Color?>(null)
    private val iconTint = mutableStateOf(ThemeRes.defaultIconTint)
    private val buttonStyle = mutableStateOf(ThemeRes.defaultButtonStyle)
    private val buttonType = mutableStateOf(ButtonShape.RECT)
    private val buttonSize = mutableStateOf(ButtonSize.MEDIUM)
    private val enabled = mutableStateOf(true)
    private val leadingIcon = mutableStateOf<Int?>(null)
    private val trailingIcon = mutableStateOf<Int?>(null)

    private fun noOpAction() {

    }
    /**
     * Read when the button is clicked. It is a plain var, not state, so assigning it alone does not
     * trigger recomposition.
     */
    private var onButtonClickListener: () -> Unit = ::noOpAction

    init {
        // Inflating with attachToRoot true adds the layout to this view, which must happen before
        // binding.container receives the ComposeView below.
        binding = ButtonV2ViewBinding.inflate(LayoutInflater.from(ctx), this, true)

        // attrs is null when the view is built from code, and then every state field keeps its
        // declared default.
        attrs?.let {
            val typedArray = ctx.obtainStyledAttributes(it, ListV2ViewAttrs.buttonV2View)

            val textValue = typedArray.getString(ListV2ViewAttrs.buttonV2ViewText) ?: "Button Text"
            // A missing attribute falls back to the names "Rect" and "Medium", which are handed to
            // fromName just like XML values.
            val type = typedArray.getString(ListV2ViewAttrs.buttonV2ViewType) ?: "Rect"
            val shape = ButtonShape.fromName(type)
            // This reads the style attribute as a resource id; when it is absent the theme default
            // is used, so buttonStyle always holds a resource id.
            val backgroundTint = typedArray.getResourceId(ListV2ViewAttrs.buttonV2ViewStyle, ThemeRes.defaultButtonStyle)
            val size = typedArray.getString(ListV2ViewAttrs.buttonV2ViewSize) ?: "Medium"
            val sizeValue = ButtonSize.fromName(size)

            // A result of -1 means the attribute is absent, and the matching icon state then stays
            // null.
            val leadingIconRes = typedArray.getResourceId(ListV2ViewAttrs.buttonV2ViewLeadingIcon, -1)
            val trailingIconRes = typedArray.getResourceId(ListV2ViewAttrs.buttonV2ViewTrailingIcon, -1)

            if (leadingIconRes != -1) setLeadingIcon(leadingIconRes)
            if (trailingIconRes != -1) setTrailingIcon(trailingIconRes)

            setText(textValue)
            setButtonType(shape)
            setButtonStyle(backgroundTint)
            setButtonSize(sizeValue)

            // Every attribute is read before recycle, because the TypedArray must not be used
            // afterwards.
            typedArray.recycle()
        }

        // The ComposeView uses the view's context and is added after the attributes are applied,
        // so its first composition already sees the XML values.
        binding.container.addView(ComposeView(ctx).apply {
            setContent { ButtonViewMain() }
        })
    }

    @Composable
    fun ButtonViewMain() {
        val ctx = LocalContext.current
        val isEnabled by enabled
        val lifecycleOwner = LocalLifecycleOwner.current
        val savedStateRegistryOwner = LocalSavedStateRegistryOwner.current

        // Nothing is drawn while the style resource cannot be resolved
        StyleConverter.createWidgetStyle(ctx, buttonStyle.value)?.let {
            ButtonViewContainerBody(
                buttonType = buttonType.value,
                buttonSize = buttonSize.value,
                text = text.value,
                buttonStyle = it,
                textColor = textColor.value,
                backgroundTintColor = backgroundTintColor.value,
                leadingIcon = leadingIcon.value,
                trailingIcon = trailingIcon.value,
                onButtonClick = { onButtonClickListener() }
            )
        }
    }

    private fun invokeClickListener(listener: OnClickListener?, v: ButtonV2View) {
        listener?.onClick(v)
    }

    /**
     * Routes the platform listener through the Compose click path and passes this view as the
     * clicked view; a null listener leaves a handler that does nothing.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        setOnButtonClickListener {
            invokeClickListener(listener, this)
        }
    }

    fun setOnButtonClickListener(listener: () -> Unit) {
        onButtonClickListener = listener;
    }

    fun setText(text: String) {
        this.text.value = text
    }

    /**
     * The Int is taken as a packed ARGB colour; for example 0xFFFF0000.toInt() gives opaque red.
     */
    fun setTextColor(color: Int) {
        this.textColor.value = Color(color)
    }

    fun setBackgroundTintColor(color: Int) {
        this.backgroundTintColor.value = Color(color)
    }

    fun setButtonType(type: ButtonShape) {
        this.buttonType.value = type;
    }

    fun setButtonSize(size: ButtonSize) {
        this.buttonSize.value = size;
    }

    /**
     * The value is a style resource id that StyleConverter resolves during composition; if it
     * cannot be resolved, nothing is drawn.
     */
    fun setButtonStyle(backgroundTint: Int) {
        this.buttonStyle.value = backgroundTint
    }

    fun setLeadingIcon(iconRes: Int?) {
        this.leadingIcon.value = iconRes
    }

    fun setTrailingIcon(iconRes: Int?) {
        this.trailingIcon.value = iconRes
    }
}
