package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Defaults give a rectangular, single-line button with 20 padding each side. As a data class,
 * equals and copy include the private fields.
 */
data class ButtonStyleItem(
    private var buttonType: ButtonShape = ButtonShape.RECT,
    private var state: Int = 0,
    var iconSize: Dp = 16.dp,
    var iconColor: Int = ColorRes.DEFAULT,
    private var cornerSize: Float = 0f,
    private var textAppearance: Int = ThemeRes.BUTTON_TEXT_APPEARANCE,
    var textAllCaps: Boolean = false,
    var maxLines: Int = 1,
    private var minHeight: Float = 0f,
    private var minWidth: Float = 0f,
    private var paddingStart: Float = 20f,
    private var paddingEnd: Float = 20f,
    private var outlineProvider: Int = 1,
    var backgroundTint: Int = ColorRes.BACKGROUND,
    var textColor: Int = ColorRes.DEFAULT
)
