/*
 * A checkbox composable that keeps its own ToggleableState, seeded from the state parameter and
 * re-synced whenever that parameter changes. The state picks one of six drawables, based on
 * altIcon. A click on the row toggles the local state and then calls onClick. A second effect
 * reports each new local state through onCheckedChange, so the caller hears about clicks and about
 * its own pushed values, including the initial value on first composition.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp

@Composable
fun CustomCheckbox(
    modifier: Modifier = Modifier,
    text: String? = null,
    typography: Int = StyleResIds.checkboxLabel,
    colorRes: Int = ColorResIds.checkboxLabel,
    state: ToggleableState = ToggleableState.Off,
    onCheckedChange: (ToggleableState) -> Unit,
    altIcon: Boolean = true,
    tintRes: Int? = null,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // Local copy so a click can switch the icon at once, without waiting for the caller to pass a
    // new state back.
    var checkState by remember { mutableStateOf(state) }
    // Mirror the caller's state into the local state whenever it changes
    LaunchedEffect(state) {
        checkState = state
    }
    val color = resolveColor(colorRes)
    val style = ThemeTokens.convertTypographyToTextStyle(LocalContext.current, typography, color)
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val iconRes = when(checkState) {
        ToggleableState.On -> if (altIcon) DrawableRes.checkboxOnAlt else DrawableRes.checkboxOn
        ToggleableState.Off -> if (altIcon) DrawableRes.checkboxOffAlt else DrawableRes.checkboxOff
        ToggleableState.Indeterminate -> if (altIcon) DrawableRes.checkboxIndeterminateAlt else DrawableRes.checkboxIndeterminate
    }
    // Passing null as the indication removes the click ripple. The remembered interaction source
    // stays the same across recompositions. onCheckedChange is not called here; it fires from the
    // effect at the end once checkState has changed.
    Row(modifier = modifier.clickable(interactionSource, null) {
        checkState = checkState.toggleState()
        onClick()
    },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        Image(painter = painterResource(iconRes),
            contentDescription = "Checkbox",
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterVertically),
            colorFilter = if (tintRes != null && ToggleableState.Off != checkState) {
                ColorFilter.tint(colorResource(tintRes))
            } else null
        )
        // A null or empty label leaves just the 24dp icon in the row.
        if (!text.isNullOrEmpty()) {
            Text(text = text,
                modifier = Modifier
                .padding(start = 8.dp)
                .align(Alignment.CenterVertically),
                style = style
            )
        }
    }
    // Report every change of the local state back to the caller
    LaunchedEffect(checkState) {
        // The effect is keyed on checkState, so it reruns only when the value differs. Two clicks
        // that return to the same state before recomposition produce no report.
        onCheckedChange(checkState)
    }
}

/**
 * Indeterminate moves to On rather than Off, so clicks from Indeterminate cycle On, Off, On.
 */
fun ToggleableState.toggleState(): ToggleableState = when (this) {
    ToggleableState.On -> ToggleableState.Off
    ToggleableState.Off -> ToggleableState.On
    ToggleableState.Indeterminate -> ToggleableState.On
}
