/*
 * Renders a configurable Material 3 button whose geometry, typography and colors are all chosen
 * from the shape and size enums plus a ButtonSpec. ButtonV2 first derives sizes, corner shape,
 * modifiers and a text style, then lays out a Box that overlays a centered row of leading icon and
 * label with an end-aligned trailing icon. ButtonViewContainer only wraps ButtonV2 in a centered
 * Box and forwards every argument unchanged.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale

/**
 * Explicit contentColor and containerColor take precedence over the spec's color resources, but
 * icons are always tinted with spec.iconColor, so contentColor affects only the label.
 */
@Composable
fun ButtonV2(
    shape: ButtonShape,
    size: ButtonSize,
    text: String,
    spec: ButtonSpec,
    @DrawableRes leadingIcon: Int? = null,
    @DrawableRes trailingIcon: Int? = null,
    contentColor: Color? = null,
    containerColor: Color? = null,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    val density = LocalDensity.current

    val buttonContainerColor = containerColor ?: colorResource(spec.backgroundTint)
    val buttonContentColor = contentColor ?: colorResource(spec.textColor)

    val textSize = when (size) {
        ButtonSize.SMALL -> 12
        ButtonSize.MEDIUM -> 14
        ButtonSize.LARGE -> 16
    }.sp

    val iconSize = when (size) {
        ButtonSize.SMALL -> 16.dp
        ButtonSize.MEDIUM -> 24.dp
        ButtonSize.LARGE -> 24.dp
    }

    // When a trailing icon exists, the centered row is inset by one icon width on each side so the
    // label cannot run under it, e.g. MEDIUM pads 24dp left and right.
    val horizontalPadding = if (trailingIcon != null) iconSize else 0.dp

    // Only horizontal padding is given here; vertical space comes from the fixed heights in
    // sizeModifier.
    val paddingH2 = when (size) {
        ButtonSize.SMALL -> PaddingValues(12.dp, 0.dp)
        ButtonSize.MEDIUM -> PaddingValues(16.dp, 0.dp)
        ButtonSize.LARGE -> PaddingValues(20.dp, 0.dp)
    }

    // Corner radius for RECT and SQUARE grows with size: 8, 12 and 16dp.
    val radius = when (size) {
        ButtonSize.SMALL -> 8.dp
        ButtonSize.MEDIUM -> 12.dp
        ButtonSize.LARGE -> 16.dp
    }

    // For PILL, iconSize is at most 24dp, so iconSize / 2 never exceeds 12dp and the radius always
    // resolves to 24dp, e.g. LARGE gives maxOf(24dp, 12dp) = 24dp.
    val shapeCompose = when (shape) {
        ButtonShape.RECT -> RoundedCornerShape(radius)
        ButtonShape.CIRCLE -> CircleShape
        ButtonShape.PILL -> RoundedCornerShape(maxOf(24.dp, iconSize / 2f))
        ButtonShape.SQUARE -> RoundedCornerShape(radius)
    }

    val frameWidthModifier = if (shape == ButtonShape.CIRCLE || shape == ButtonShape.SQUARE) {
        Modifier.size(48.dp)
    } else {
        Modifier.fillMaxWidth()
    }

    val smallFramePaddingModifier =
        if (shape != ButtonShape.CIRCLE && shape != ButtonShape.SQUARE && size == ButtonSize.SMALL) {
            Modifier.padding((48.dp - iconSize) / 2)
        } else {
            Modifier
        }

    // CIRCLE and SQUARE become fixed 48dp squares, while other shapes stretch to full width with a
    // height of 48, 48 or 56dp.
    val sizeModifier = if (shape == ButtonShape.CIRCLE || shape == ButtonShape.SQUARE) {
        Modifier.size(48.dp)
    } else {
        Modifier
            // height by size; SMALL also gets vertical padding
            .fillMaxWidth()
            .then(
                when (size) {
                    // The 6dp vertical padding sits inside the 48dp height, leaving a 36dp tall
                    // button surface within a 48dp touch slot.
                    ButtonSize.SMALL -> {
                        Modifier
                            .height(48.dp)
                            .padding(horizontal = 0.dp, vertical = 6.dp)
                    }

                    ButtonSize.MEDIUM -> {
                        Modifier.height(48.dp)
                    }

                    ButtonSize.LARGE -> {
                        Modifier.height(56.dp)
                    }
                }
            )
    }

    // Each size maps to its own type scale entry, and the resolved content color is baked into the
    // style because buttonColors leaves contentColor unspecified.
    val baseTextStyle = when (size) {
        ButtonSize.SMALL -> ThemeTokens.convertTypographyToTextStyle(
            context = LocalContext.current,
            typography = TypeScale.buttonSmall,
            colorOverride = buttonContentColor
        )

        ButtonSize.MEDIUM -> ThemeTokens.convertTypographyToTextStyle(
            context = LocalContext.current,
            typography = TypeScale.buttonMedium,
            colorOverride = buttonContentColor
        )

        ButtonSize.LARGE -> ThemeTokens.convertTypographyToTextStyle(
            context = LocalContext.current,
            typography = TypeScale.buttonLarge,
            colorOverride = buttonContentColor
        )
    }

    // Content and disabled colors are Unspecified, so the label color comes only from
    // baseTextStyle and icon color only from the explicit tints below.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = buttonContainerColor,
        contentColor = Color.Unspecified,
        disabledContainerColor = Color.Unspecified,
        disabledContentColor = Color.Unspecified
    )

    // Both default and pressed elevation are zero, so the button stays flat when pressed.
    val buttonElevation = ButtonDefaults.buttonElevation(
        defaultElevation = 0.dp,
        pressedElevation = 0.dp
    )

    Button(
        onClick = onClick,
        modifier = Modifier.then(sizeModifier),
        shape = shapeCompose,
        colors = buttonColors,
        elevation = buttonElevation,
        contentPadding = if (shape == ButtonShape.CIRCLE || shape == ButtonShape.SQUARE) PaddingValues(0.dp) else paddingH2
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Start-side spacer balances the trailing icon so the content stays centered
            if (trailingIcon != null) {
                Row(
                    modifier = Modifier.align(Alignment.CenterStart),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This spacer is sized by spec.iconSize, not the per-size iconSize used for
                    // the icons themselves.
                    Spacer(modifier = Modifier.width(spec.iconSize))
                }
            }

            // Centered content
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .padding(horizontal = horizontalPadding),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Leading icon
                if (leadingIcon != null) {
                    // contentDescription is an empty string, and the icon is forced to a square of
                    // the per-size iconSize whatever its drawable's intrinsic size.
                    Image(
                        painter = painterResource(leadingIcon),
                        contentDescription = "",
                        modifier = Modifier
                            .height(iconSize)
                            .width(iconSize),
                        colorFilter = ColorFilter.tint(
                            colorResource(id = spec.iconColor)
                        )
                    )
                    // The 8dp gap only matters when a label follows, which happens only for RECT
                    // and PILL.
                    if (shape == ButtonShape.RECT || shape == ButtonShape.PILL) {
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                }

                // Text is shown only for RECT and PILL shapes
                if (shape == ButtonShape.RECT || shape == ButtonShape.PILL) {
                    // Uppercasing uses the device's default locale, so case mapping follows the
                    // user's language rules.
                    val textContent = if (spec.textAllCaps) {
                        text.uppercase(Locale.getDefault())
                    } else {
                        text
                    }
                    // Labels longer than spec.maxLines lines are truncated with an ellipsis rather
                    // than growing the button.
                    Text(
                        text = textContent,
                        style = baseTextStyle,
                        maxLines = spec.maxLines,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }

            // Trailing icon
            if (trailingIcon != null && shape != ButtonShape.CIRCLE && shape != ButtonShape.SQUARE) {
                // Aligned to the Box's end edge, so it sits at the far right regardless of label
                // length, within the horizontal inset reserved earlier.
                Row(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(trailingIcon),
                        contentDescription = "",
                        modifier = Modifier
                            .height(iconSize)
                            .width(iconSize),
                        colorFilter = ColorFilter.tint(
                            colorResource(id = spec.iconColor)
                        )
                    )
                }
            }
        }
    }
}

/**
 * Wraps ButtonV2 in a centered Box; for SMALL CIRCLE or SQUARE the Box is fixed at 48dp, matching
 * the 48dp size ButtonV2 already gives those shapes, and every other combination lets the Box wrap
 * the button's own size.
 */
@Composable
fun ButtonViewContainer(
    shape: ButtonShape,
    size: ButtonSize,
    text: String,
    spec: ButtonSpec,
    contentColor: Color? = null,
    containerColor: Color? = null,
    @DrawableRes leadingIcon: Int? = null,
    @DrawableRes trailingIcon: Int? = null,
    onClick: () -> Unit
) {
    // SMALL circle/square buttons get a fixed 48dp frame
    val useCircleSquarePaddingFix =
        (size == ButtonSize.SMALL) && (shape == ButtonShape.CIRCLE || shape == ButtonShape.SQUARE)

    val boxModifier = Modifier
        .then(if (useCircleSquarePaddingFix) Modifier.size(48.dp) else Modifier)
        .padding(0.dp)

    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.Center
    ) {
        // Parameters are passed by name, so the different parameter order here compared with
        // ButtonV2 has no effect.
        ButtonV2(
            shape = shape,
            size = size,
            text = text,
            spec = spec,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            contentColor = contentColor,
            containerColor = containerColor,
            onClick = onClick
        )
    }
}
