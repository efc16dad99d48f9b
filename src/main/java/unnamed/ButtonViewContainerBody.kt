package unnamed

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * ButtonV2View's content: the button container under the names the view passes its state by.
 * textColor and backgroundTintColor, when set, win over the style's colour resources.
 */
@Composable
fun ButtonViewContainerBody(
    buttonType: ButtonShape,
    buttonSize: ButtonSize,
    text: String,
    buttonStyle: ButtonStyleItem,
    textColor: Color? = null,
    backgroundTintColor: Color? = null,
    @DrawableRes leadingIcon: Int? = null,
    @DrawableRes trailingIcon: Int? = null,
    onButtonClick: () -> Unit
) {
    ButtonViewContainer(
        shape = buttonType,
        size = buttonSize,
        text = text,
        spec = buttonStyle,
        contentColor = textColor,
        containerColor = backgroundTintColor,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        onClick = onButtonClick
    )
}
