/*
 * Holds the styling values for one button: its shape and state, icon size and colour, corner size,
 * text appearance, caps and line limit, minimum size, horizontal padding, outline provider,
 * background tint and text colour. Kotlin callers set these through named arguments with defaults.
 * Java callers go through the secondary constructor, which picks a default or the passed value for
 * each field from a bitmask. Only the icon, caps, line, tint and colour fields can be read from
 * outside.
 */
package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The private fields are still constructor properties, so equals, hashCode, copy and toString use
 * them. For example, defaults = 5 (bits 0 and 2) gives ButtonShape.RECT and 16.dp, while every
 * other field keeps its passed value. A null buttonType also becomes RECT even when bit 0 is
 * clear.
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
) {
    /**
     * Java entry StyleConverter calls: the fields in order (iconSize in dp), then a mask whose bit
     * n makes field n take its default above (bit 0 buttonType ... bit 14 textColor), then an
     * unused marker.
     */
    constructor(
        buttonType: ButtonShape?, state: Int, iconSize: Float, iconColor: Int, cornerSize: Float,
        textAppearance: Int, textAllCaps: Boolean, maxLines: Int, minHeight: Float, minWidth: Float,
        paddingStart: Float, paddingEnd: Float, outlineProvider: Int, backgroundTint: Int,
        textColor: Int, defaults: Int, @Suppress("UNUSED_PARAMETER") marker: Void?
    ) : this(
        if (defaults and 1 != 0 || buttonType == null) ButtonShape.RECT else buttonType,
        if (defaults and (1 shl 1) != 0) 0 else state,
        if (defaults and (1 shl 2) != 0) 16.dp else iconSize.dp,
        if (defaults and (1 shl 3) != 0) ColorRes.DEFAULT else iconColor,
        if (defaults and (1 shl 4) != 0) 0f else cornerSize,
        if (defaults and (1 shl 5) != 0) ThemeRes.BUTTON_TEXT_APPEARANCE else textAppearance,
        if (defaults and (1 shl 6) != 0) false else textAllCaps,
        if (defaults and (1 shl 7) != 0) 1 else maxLines,
        if (defaults and (1 shl 8) != 0) 0f else minHeight,
        if (defaults and (1 shl 9) != 0) 0f else minWidth,
        if (defaults and (1 shl 10) != 0) 20f else paddingStart,
        if (defaults and (1 shl 11) != 0) 20f else paddingEnd,
        if (defaults and (1 shl 12) != 0) 1 else outlineProvider,
        if (defaults and (1 shl 13) != 0) ColorRes.BACKGROUND else backgroundTint,
        if (defaults and (1 shl 14) != 0) ColorRes.DEFAULT else textColor
    )
}
