/*
 * Renders a clickable list row in Compose, plus a fixed-size icon box that can fill one of its
 * icon slots. CustomListItem resolves its colors and text styles from resource ids on every
 * composition. It then lays out, in one horizontal row, an optional leading slot, a column with
 * the title and an optional subtitle line, and an optional trailing slot. Click handling comes
 * before padding on the outer row, so the padded margin also reacts to taps. RedIdToImage stands
 * alone and only draws a centered 24dp image inside a 64dp square.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CustomListItem(
    title: String,
    subtitle: String? = null,
    titleStyleRes: Int = ThemeRes.listTitleStyle,
    subtitleStyleRes: Int = ThemeRes.listSubtitleStyle,
    backgroundColorRes: Int = ColorRes.listBackground,
    titleColorRes: Int = ColorRes.listTitleText,
    subtitleColorRes: Int = ColorRes.listSubtitleText,
    topPadding: Dp = 16.dp,
    bottomPadding: Dp = 16.dp,
    startPadding: Dp = 16.dp,
    endPadding: Dp = 8.dp,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    subtitleIcon: Int? = null,
    endIconRes: Int? = null,
    onClick: () -> Unit
) {
    // The background modifier comes after padding, so this color fills only the area inside the
    // padding and the padded margin stays uncolored.
    val backgroundColor = ThemeColorResolver.resolveColor(backgroundColorRes)
    val titleColor = ThemeColorResolver.resolveColor(titleColorRes)
    val subtitleColor = ThemeColorResolver.resolveColor(subtitleColorRes)
    // The context is read from LocalContext during composition, and nothing here is remembered, so
    // both styles are rebuilt from their resource ids on each recomposition.
    val titleTextStyle = ThemeTokens.convertTypographyToTextStyle(LocalContext.current, titleStyleRes, titleColor)
    val subtitleTextStyle = ThemeTokens.convertTypographyToTextStyle(LocalContext.current, subtitleStyleRes, titleColor)

    // A side that shows an icon slot gets no horizontal padding

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                onClick = onClick,
                indication = null
            )
            .padding(
                start =  if (leadingIcon == null) startPadding else 0.dp,
                top = topPadding,
                end = if (trailingIcon == null) endPadding else 0.dp,
                bottom = bottomPadding
            )
            .background(color = backgroundColor),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The slot composables run inside the Row scope, so they sit before and after the text
        // column. With a leading slot, for example, the row starts at 0dp instead of the default
        // 16dp.
        leadingIcon?.invoke()

        // weight(1f) gives the text column all the width the slots leave over, which pushes the
        // trailing slot to the row's end edge.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = title,
                    color = titleColor,
                    style = titleTextStyle
                )
            }

            // A null or empty subtitle skips the whole second line, including its 4dp top gap and
            // any subtitleIcon, so the item collapses to the title alone.
            if (!subtitle.isNullOrEmpty()) {
                Row(
                    modifier = Modifier
                        .padding(top = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = subtitle,
                        color = subtitleColor,
                        style = subtitleTextStyle
                    )

                    // The icon follows the subtitle text at 24dp and is tinted with the list icon
                    // tint color rather than the subtitle color.
                    if (subtitleIcon != null) {
                        Image(
                            painter = painterResource(id = subtitleIcon),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            colorFilter = ColorFilter.tint(
                                ThemeColorResolver.resolveColor(
                                    ColorRes.listIconTint
                                )
                            )
                        )
                    }
                }
            }
        }

        trailingIcon?.invoke()
    }
}

@Composable
fun RedIdToImage(iconRes : Int) {
    Box(
        modifier = Modifier
            .width(width = 64.dp)
            .height(height = 64.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // align(Center) on the image overrides the Box's TopStart content alignment, so the 24dp
        // icon has 20dp free on every side of the 64dp square.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center)
        )
    }
}
