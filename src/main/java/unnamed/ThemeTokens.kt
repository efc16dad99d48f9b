package unnamed

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * StyleConverter's text styles for Compose code. StyleConverter.convertTypographyToTextStyle is
 * the compiled form of a composable (it takes the composer and change flags itself), so this
 * passes it the current composer and the colour's packed value.
 */
object ThemeTokens {
    @Composable
    fun convertTypographyToTextStyle(context: Context, typography: Int, colorOverride: Color): TextStyle =
        StyleConverter.INSTANCE.convertTypographyToTextStyle(
            context, typography, colorOverride.value.toLong(), currentComposer, 0
        )
}
