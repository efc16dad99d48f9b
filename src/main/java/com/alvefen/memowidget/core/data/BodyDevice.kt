/*
 * Pairs an optional device id with an optional user id.
 */
package com.alvefen.memowidget.core.data

data class BodyDevice(
		var deviceId: String? = null,
		var userId: String? = null
)
