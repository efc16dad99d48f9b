package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * ListV2View's row: CustomListItem under the names the view passes its state by. iconResId is the
 * icon shown after the subtitle.
 */
@Composable
fun CustomListItemContent(
    text: String,
    subText: String?,
    textStyleRes: Int,
    textSubStyleRes: Int,
    bgColorRes: Int,
    textColorRes: Int,
    textSubColorRes: Int,
    paddingTop: Dp,
    paddingBottom: Dp,
    paddingStart: Dp,
    paddingEnd: Dp,
    leadingContent: (@Composable () -> Unit)?,
    trailingContent: (@Composable () -> Unit)?,
    iconResId: Int?,
    onListClickListener: () -> Unit
) {
    CustomListItem(
        title = text,
        subtitle = subText,
        titleStyleRes = textStyleRes,
        subtitleStyleRes = textSubStyleRes,
        backgroundColorRes = bgColorRes,
        titleColorRes = textColorRes,
        subtitleColorRes = textSubColorRes,
        topPadding = paddingTop,
        bottomPadding = paddingBottom,
        startPadding = paddingStart,
        endPadding = paddingEnd,
        leadingIcon = leadingContent,
        trailingIcon = trailingContent,
        subtitleIcon = iconResId,
        onClick = onListClickListener
    )
}

/** A leading or trailing slot of ListV2View showing the drawable resId. */
@Composable
fun RedIdToImageContent(resId: Int) {
    RedIdToImage(iconRes = resId)
}
