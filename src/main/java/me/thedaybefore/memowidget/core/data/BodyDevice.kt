/*
 * Mutable pair of a nullable device id and user id.
 */
package me.thedaybefore.memowidget.core.data

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class BodyDevice(
    var deviceId: String? = null,
    var userId: String? = null
)
