/*
 * Awaits block, drops its result, returns true; exceptions from block propagate.
 */
package com.alvefen.memowidget.db

internal suspend fun RoomDataManager.isCompleted(block: suspend () -> Any?): Boolean {
    block()
    return true
}
