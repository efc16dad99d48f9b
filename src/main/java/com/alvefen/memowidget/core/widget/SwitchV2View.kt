/*
 * Draws a two-state switch with Compose inside a classic View, so XML layouts and view code can
 * use it. Content reads two snapshot states, enabled and checked, so any write to them recomposes
 * the switch and retargets its color and slide animations. setChecked and setEnabled only change
 * state and never call the listener; a user tap goes through toggleable to notifyCheckedChange,
 * which stores the value and then calls the listener.
 */
package com.alvefen.memowidget.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import unnamed.ColorRes

class SwitchV2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Seeded from the View's enabled flag at construction; afterwards setEnabled keeps the two in
     * step.
     */
    private val enabledState = mutableStateOf(isEnabled)
    private val checkedState = mutableStateOf(false)
    private var onCheckedChangeListener: (Boolean) -> Unit = {}

    @Composable
    override fun Content() {
        val trackColor by animateColorAsState(
            targetValue =
                colorResource(
                    when {
                        // Disabled is tested first, so a disabled switch shows the disabled track
                        // whether it is checked or not.
                        !enabledState.value -> ColorRes.switch_track_disabled
                        checkedState.value -> ColorRes.switch_track_checked
                        else -> ColorRes.switch_track_unchecked
                    }
                ),
            animationSpec = tween(durationMillis = 180),
            label = "SwitchV2TrackColor"
        )
        // The 50dp track less 3dp padding on each side leaves 44dp; the 24dp thumb shifted by 20dp
        // ends at 24 + 20 = 44dp, flush with the right padding.
        val thumbOffset by animateDpAsState(
            targetValue = if (checkedState.value) 20.dp else 0.dp,
            animationSpec = tween(durationMillis = 180),
            label = "SwitchV2ThumbOffset"
        )
        val thumbColor = colorResource(ColorRes.switch_thumb)
        // Only an enabled, unchecked thumb casts a 6dp shadow; checked or disabled, it sits flat.
        val thumbElevation =
            if (checkedState.value || !enabledState.value) {
                0.dp
            } else {
                6.dp
            }

        Box(
            modifier = Modifier
                .size(width = 50.dp, height = 30.dp)
                .clip(CircleShape)
                .background(trackColor)
                .toggleable(
                    value = checkedState.value,
                    enabled = enabledState.value,
                    role = Role.Switch,
                    onValueChange = ::notifyCheckedChange
                )
                .padding(horizontal = 3.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // Shadow comes before clip and has clip = false, so it spreads outside the circle
            // while the fill stays round.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .offset(x = thumbOffset)
                    .shadow(elevation = thumbElevation, shape = CircleShape, clip = false)
                    .clip(CircleShape)
                    .background(thumbColor)
            )
        }
    }

    fun setChecked(checked: Boolean) {
        checkedState.value = checked
    }

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        onCheckedChangeListener = listener
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        enabledState.value = enabled
    }

    /**
     * Gets the toggled value from toggleable; the state is set before the listener runs, so a
     * listener that calls setChecked decides the final value.
     */
    private fun notifyCheckedChange(checked: Boolean) {
        checkedState.value = checked
        onCheckedChangeListener.invoke(checked)
    }
}
