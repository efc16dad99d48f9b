/*
 * Draws one tag as a Compose row: the text style and every colour are looked up from resource ids
 * during composition, the whole chip is one click target, and an icon appears only when one is
 * given.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * TagV2View's tag: a rounded chip in backgroundTintColor with an optional tinted 16dp icon before
 * the text. All colours are resource ids; textStyle is a typography StyleConverter knows.
 */
@Composable
fun renderTagRow(
    text: String,
    textStyle: Int,
    textColor: Int,
    iconTintColor: Int,
    iconRes: Int?,
    backgroundTintColor: Int,
    onListClickListener: () -> Unit
) {
    // The typography id becomes a TextStyle with textColor already applied, so the Text below
    // needs no colour of its own.
    val style = ThemeTokens.convertTypographyToTextStyle(LocalContext.current, textStyle, colorResource(textColor))
    // Padding comes last, so the background and the click area both cover the padded chip;
    // RoundedCornerShape(50) makes the ends fully round.
    Row(
        modifier = Modifier
            .background(colorResource(backgroundTintColor), RoundedCornerShape(50))
            .clickable(onClick = onListClickListener)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null iconRes the row holds only the text, and spacedBy adds no 4dp gap.
        if (iconRes != null) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(colorResource(iconTintColor))
            )
        }
        Text(text = text, style = style)
    }
}
