package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

/** Colour resource ids of the list and check box rows, resolved against the current theme. */
object ThemeColorResolver {
    @Composable
    fun resolveColor(colorRes: Int): Color = colorResource(colorRes)
}

@Composable
fun resolveColor(colorRes: Int): Color = colorResource(colorRes)
