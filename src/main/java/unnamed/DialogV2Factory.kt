/*
 * Builds and shows centered, dimmed two-button dialogs by hosting Compose content in a ComposeView
 * inside a platform Dialog. Each of the three public show functions picks the button themes and,
 * for the input variant, creates a DialogInputState, then hands off to showTwoButtonDialog. That
 * function configures the window, wires up dismissal, sets the composable content and shows the
 * dialog. TwoButtonDialogContent lays out optional text, an optional input field and the buttons;
 * a button click marks the action as taken, dismisses the dialog and then runs the caller's
 * callback. The input text sits in one DialogInputState, which the text field, the clear icon and
 * the input dialog's primary callback all share; the callback reads it at click time.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/**
 * Stateless holder of the dialog builders; each call creates its own Dialog, ComposeView and
 * state.
 */
object DialogV2Factory {

    /**
     * Holds the text field value in Compose snapshot state, so composables that read text
     * recompose on every edit; the hint is fixed for the dialog's lifetime.
     */
    private class DialogInputState(
        text: String,
        val hint: String?
    ) {
        /**
         * A collapsed selection at text.length puts the cursor after the initial value, e.g. "abc"
         * starts with the cursor at offset 3.
         */
        private val state = mutableStateOf(
            TextFieldValue(
                text = text,
                selection = TextRange(text.length)
            )
        )

        /**
         * Reading this during composition subscribes the caller to changes made through setText.
         */
        val text: TextFieldValue get() = state.value

        /**
         * Replaces the whole value, selection included; the clear icon passes TextFieldValue(""),
         * which also resets the cursor to 0.
         */
        fun setText(value: TextFieldValue) {
            state.value = value
        }
    }


    /**
     * Shared builder: it sets up the window, dismissal tracking and Compose content in that order,
     * then shows the dialog and returns it so the caller can dismiss it.
     */
    private fun showTwoButtonDialog(
        activity: Activity,
        title: String?,
        message: String?,
        primaryText: String,
        secondaryText: String,
        primaryButtonTheme: Int,
        secondaryButtonTheme: Int,
        inputState: DialogInputState?,
        onPrimaryClick: () -> Unit,
        onSecondaryClick: () -> Unit,
        onDismissCallback: (() -> Unit)?
    ): Dialog {

        val dialog = Dialog(activity, ThemeRes.Theme_Toque2_Dialog)
        // Set when a button closed the dialog, so the dismiss callback only runs for other dismissals
        var actionTaken = false

        // The platform only accepts window feature requests before content is set, so this must
        // precede setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // First pass of window setup, done before content exists so the decor view already carries
        // the tree owners and a transparent background.
        dialog.window?.let { window ->
            configureWindow(window, activity)
        }

        // Only dialogs with an input field force the soft keyboard visible; this pairs with the
        // focus request in DialogInputField.
        inputState?.let {
            dialog.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )
        }

        // Button lambdas set actionTaken before calling dismiss, so the callback only runs for
        // other dismissals such as back press; every public caller passes null here.
        dialog.setOnDismissListener {
            if (!actionTaken) {
                onDismissCallback?.invoke()
            }
        }

        // Uses the activity as context, so resources and themes inside the composition resolve
        // against it.
        val composeView = ComposeView(activity)

        // Compose looks up lifecycle, view model and saved state owners in the view tree; the
        // dialog window is not under the activity's views, so they are attached here directly.
        composeView.attachViewTreeOwners(activity)
        // Transparent so only the rounded Surface is drawn, with the dimmed background showing
        // around its corners.
        composeView.setBackgroundColor(0)

        // Disposes the composition, including the focus effect, when the view leaves the window on
        // dismissal.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindow
        )

        // Each click runs in order: set the flag, dismiss, then call the caller's handler; the
        // input dialog's handler still reads the text after dismissal because the state object
        // outlives the view.
        composeView.setContent {
            TwoButtonDialogContent(
                title = title,
                message = message,
                primaryText = primaryText,
                secondaryText = secondaryText,
                primaryButtonTheme = primaryButtonTheme,
                secondaryButtonTheme = secondaryButtonTheme,
                inputState = inputState,
                onPrimaryClick = {
                    actionTaken = true
                    dialog.dismiss()
                    onPrimaryClick()
                },
                onSecondaryClick = {
                    actionTaken = true
                    dialog.dismiss()
                    onSecondaryClick()
                }
            )
        }

        // Wrap-content lets the dialog take its size from the 302dp Surface rather than from the
        // window.
        dialog.setContentView(
            composeView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        dialog.show()

        // Window attributes are applied again once the dialog is shown
        dialog.window?.let {
            configureWindow(it, activity)
        }

        return dialog
    }


    /**
     * Makes the window transparent, centered and dimmed behind; repeating it, as
     * showTwoButtonDialog does, sets the same values again.
     */
    private fun configureWindow(window: Window, activity: Activity) {

        window.decorView.attachViewTreeOwners(activity)
        window.decorView.setBackgroundColor(0)

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setGravity(Gravity.CENTER)
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // Edits a local reference to the attributes; nothing reaches the window until they are
        // assigned back below.
        val layoutParams = window.attributes

        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Used with FLAG_DIM_BEHIND; 0 leaves the activity undimmed and 1 makes it fully dark, so
        // 0.31 darkens it by about a third.
        layoutParams.dimAmount = 0.31f

        // Assigning through the attributes setter applies the width, height and dim amount to the
        // window.
        window.attributes = layoutParams
    }

    /**
     * True if either string has a non-whitespace character; e.g. a null title with a message of "
     * " gives false, so the text block and its spacer are skipped.
     */
    private fun hasText(
        title: String?,
        message: String?
    ): Boolean {

        return (!title.isNullOrBlank()) ||
            (!message.isNullOrBlank())
    }

    /**
     * Stacks the optional text, the optional input and the buttons top to bottom in a fixed-width
     * rounded card.
     */
    @Composable
    private fun TwoButtonDialogContent(
        title: String?,
        message: String?,
        primaryText: String,
        secondaryText: String,
        primaryButtonTheme: Int,
        secondaryButtonTheme: Int,
        inputState: DialogInputState?,
        onPrimaryClick: () -> Unit,
        onSecondaryClick: () -> Unit
    ) {

        val context = LocalContext.current

        val backgroundColor = colorResource(id = ColorRes.dialogBackground)

        Box(
            modifier = Modifier.wrapContentSize(Alignment.Center),
            contentAlignment = Alignment.Center
        ) {

            // The fixed 302dp width sets the dialog's width, since the window and ComposeView both
            // wrap content.
            Surface(
                modifier = Modifier.width(302.dp),
                shape = RoundedCornerShape(24.dp),
                color = backgroundColor
            ) {

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The 16dp spacer sits inside this check, so a dialog with no text gains no
                    // empty gap above the input or buttons.
                    if (hasText(title, message)) {

                        DialogTextGroup(
                            context = context,
                            title = title,
                            message = message,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                        )

                        Spacer(modifier = Modifier.height(16.dp))
                    }

                    inputState?.let {

                        // The field's own 24dp vertical padding plus the following 16dp spacer
                        // separate it from the buttons.
                        DialogInputField(
                            context = context,
                            inputState = it,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 24.dp)
                        )

                        Spacer(modifier = Modifier.height(16.dp))
                    }

                    // Buttons are centered and 8dp apart, primary above secondary.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        // A null style for a theme leaves that button out entirely, so the dialog
                        // can end up with one button or none.
                        val primaryStyle = StyleConverter.createWidgetStyle(
                            context,
                            primaryButtonTheme
                        )

                        if (primaryStyle != null) {

                            ButtonViewContainer(
                                shape = ButtonShape.RECT,
                                size = ButtonSize.LARGE,
                                text = primaryText,
                                spec = primaryStyle,
                                onClick = onPrimaryClick
                            )
                        }

                        val secondaryStyle = StyleConverter.createWidgetStyle(
                            context,
                            secondaryButtonTheme
                        )

                        if (secondaryStyle != null) {

                            ButtonViewContainer(
                                shape = ButtonShape.RECT,
                                size = ButtonSize.LARGE,
                                text = secondaryText,
                                spec = secondaryStyle,
                                onClick = onSecondaryClick
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Title and message are each shown only when non-blank, 8dp apart, using the title and message
     * typography with colors taken from resources.
     */
    @Composable
    private fun DialogTextGroup(
        context: Context,
        title: String?,
        message: String?,
        modifier: Modifier = Modifier
    ) {

        val titleColor = colorResource(id = ColorRes.textPrimary)
        val messageColor = colorResource(id = ColorRes.textSecondary)

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {

            if (!title.isNullOrBlank()) {

                Text(
                    text = title,
                    style = ThemeTokens.convertTypographyToTextStyle(
                        context = context,
                        typography = ThemeRes.typographyTitle,
                        colorOverride = titleColor
                    )
                )
            }

            if (!message.isNullOrBlank()) {

                Text(
                    text = message,
                    style = ThemeTokens.convertTypographyToTextStyle(
                        context = context,
                        typography = ThemeRes.typographyMessage,
                        colorOverride = messageColor
                    )
                )
            }
        }
    }

    /**
     * A single-line field on a rounded background, with a hint drawn behind it and a clear icon
     * that appears once text is entered.
     */
    @Composable
    private fun DialogInputField(
        context: Context,
        inputState: DialogInputState,
        modifier: Modifier = Modifier
    ) {

        // Remembered so that the same requester stays attached to the field across recompositions.
        val focusRequester = remember { FocusRequester() }

        val inputTextColor = colorResource(id = ColorRes.textPrimary)

        val textStyle = ThemeTokens.convertTypographyToTextStyle(
            context = context,
            typography = ThemeRes.typographyInput,
            colorOverride = inputTextColor
        )

        val hintStyle = ThemeTokens.convertTypographyToTextStyle(
            context = context,
            typography = ThemeRes.typographyInput,
            colorOverride = colorResource(id = ColorRes.textHint)
        )

        // Keyed on Unit, so it runs once when the field enters composition, giving it focus as the
        // dialog appears.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }

        Row(
            modifier = modifier
                .height(54.dp)
                .background(
                    color = colorResource(id = ColorRes.inputBackground),
                    shape = RoundedCornerShape(24.dp)
                )
                .padding(start = 20.dp, end = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {

            // The weight lets the field take all width left over after the clear icon and the 8dp
            // gap.
            BasicTextField(
                value = inputState.text,
                onValueChange = inputState::setText,
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(focusRequester),
                textStyle = textStyle,
                singleLine = true,
                cursorBrush = SolidColor(inputTextColor),
                decorationBox = { innerTextField ->

                    Box(
                        contentAlignment = Alignment.CenterStart
                    ) {

                        // A null hint draws nothing; otherwise it is drawn only while the text is
                        // empty and the hint itself is non-empty, clipped to one line with an
                        // ellipsis.
                        inputState.hint?.let { hint ->

                            if (inputState.text.text.isEmpty() && hint.isNotEmpty()) {

                                Text(
                                    text = hint,
                                    style = hintStyle,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                        }

                        // Drawn after the hint in the same Box, so the cursor and text sit on top
                        // of it.
                        innerTextField()
                    }
                }
            )

            // Shown only while there is text; clearing it causes a recomposition that removes the
            // icon again.
            if (inputState.text.text.isNotEmpty()) {

                Image(
                    painter = painterResource(id = DrawableRes.icClear),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable {
                            inputState.setText(TextFieldValue(""))
                        }
                )
            }
        }
    }


    /**
     * Two-button dialog using the confirm theme for the primary button; the secondary button only
     * closes the dialog.
     */
    fun showConfirmDialog(
        activity: Activity,
        title: String?,
        message: String?,
        primaryText: String,
        secondaryText: String,
        onPrimaryClick: () -> Unit
    ): Dialog {

        return showTwoButtonDialog(
            activity = activity,
            title = title,
            message = message,
            primaryText = primaryText,
            secondaryText = secondaryText,
            primaryButtonTheme = ThemeRes.buttonConfirm,
            secondaryButtonTheme = ThemeRes.buttonSecondary,
            inputState = null,
            onPrimaryClick = onPrimaryClick,
            onSecondaryClick = ::noOp,
            onDismissCallback = null
        )
    }

    /**
     * A null initialValue starts the field empty; the primary callback receives the field's text
     * as it is at click time, e.g. "" if the user cleared it.
     */
    fun showInputDialog(
        activity: Activity,
        title: String?,
        initialValue: String?,
        hint: String?,
        primaryText: String,
        secondaryText: String,
        onPrimaryClick: (String) -> Unit
    ): Dialog {

        // This one instance is shared by the field and the primary callback, which is how the
        // typed text reaches the caller.
        val inputState = DialogInputState(
            text = initialValue ?: "",
            hint = hint
        )

        return showTwoButtonDialog(
            activity = activity,
            title = title,
            message = null,
            primaryText = primaryText,
            secondaryText = secondaryText,
            primaryButtonTheme = ThemeRes.buttonPrimary,
            secondaryButtonTheme = ThemeRes.buttonSecondary,
            inputState = inputState,
            onPrimaryClick = {
                onPrimaryClick(inputState.text.text)
            },
            onSecondaryClick = ::noOp,
            onDismissCallback = null
        )
    }

    /**
     * Same layout as showConfirmDialog but with the plain primary button theme.
     */
    fun showAlertDialog(
        activity: Activity,
        title: String?,
        message: String?,
        primaryText: String,
        secondaryText: String,
        onPrimaryClick: () -> Unit
    ): Dialog {

        return showTwoButtonDialog(
            activity = activity,
            title = title,
            message = message,
            primaryText = primaryText,
            secondaryText = secondaryText,
            primaryButtonTheme = ThemeRes.buttonPrimary,
            secondaryButtonTheme = ThemeRes.buttonSecondary,
            inputState = null,
            onPrimaryClick = onPrimaryClick,
            onSecondaryClick = ::noOp,
            onDismissCallback = null
        )
    }

    /**
     * Passed as the secondary callback, so the secondary button does nothing beyond closing the
     * dialog.
     */
    private fun noOp() {
    }

    /**
     * Sets all three owners only when the activity implements every interface; if any cast fails
     * it returns early and leaves the view untouched.
     */
    private fun View.attachViewTreeOwners(activity: Activity) {

        val lifecycleOwner = (activity as? LifecycleOwner) ?: return
        val viewModelStoreOwner = (activity as? ViewModelStoreOwner) ?: return
        val savedStateRegistryOwner = (activity as? SavedStateRegistryOwner) ?: return

        setViewTreeLifecycleOwner(lifecycleOwner)
        setViewTreeViewModelStoreOwner(viewModelStoreOwner)
        setViewTreeSavedStateRegistryOwner(savedStateRegistryOwner)
    }
}
