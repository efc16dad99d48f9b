package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density

/**
 * Font size and line height (pixels) and the bold flag of one typography style, as
 * StyleConverter reads them from the resources.
 */
data class TypographyMetrics<A, B, C>(
    val fontSize: A,
    val lineHeight: B,
    val isBold: C
)

/**
 * The Compose text style of these metrics in color (a packed Color value). Sizes become sp at the
 * density's display density and font scale; bold gives FontWeight.Bold, otherwise Normal.
 */
fun TypographyMetrics<Float, Float, Boolean>.toTextStyle(color: Long, density: Density): TextStyle =
    with(density) {
        TextStyle(
            color = Color(color.toULong()),
            fontSize = fontSize.toSp(),
            fontWeight = if (isBold) FontWeight.Bold else FontWeight.Normal,
            lineHeight = lineHeight.toSp()
        )
    }
