package com.alvefen.memowidget.core.data

/**
 * Messages are told apart by the type string alone.
 */
class EventBusMessage(var type: String) {

	companion object {
		/**
		 * call subscription with premium background
		 */
		const val TYPE_CALL_SUBSCRIPTION_PROMOTION_BACKGROUND = "TYPE_CALL_SUBSCRIPTION_PROMOTION_BACKGROUND"
	}
}
