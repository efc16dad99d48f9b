/*
 * Passes a block that suspends until memoGroupListFlow emits its first value to
 * getSupportDiagnosticStatus, under key "ax" with the value 3_000L.
 */
package com.alvefen.memowidget.db

import kotlinx.coroutines.flow.first

internal suspend fun RoomDataManager.mainMemoListStatusDiagnostic(): String {
    return getSupportDiagnosticStatus("ax", 3_000L) {
        memoGroupListFlow.first()
    }
}
