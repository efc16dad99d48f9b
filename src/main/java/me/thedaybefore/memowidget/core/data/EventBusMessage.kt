/*
 * Message identified by a string type, with the known type values kept in the companion.
 */
package me.thedaybefore.memowidget.core.data

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class EventBusMessage(var type: String) {
    companion object {
        const val TYPE_CALL_SUBSCRIPTION_PROMOTION_BACKGROUND = "TYPE_CALL_SUBSCRIPTION_PROMOTION_BACKGROUND"
    }
}
