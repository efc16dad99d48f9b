package unnamed

import com.alvefen.memowidget.core.activities.DatabindingBaseActivity

/**
 * The window-inset sides a full-screen screen pads for: none, so the lock screen draws under the
 * status and navigation bars (it places its own bar below the status bar).
 */
fun defaultInsetSides(): Set<DatabindingBaseActivity.InsetSide> = emptySet()
