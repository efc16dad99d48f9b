/*
 * Runs the group DAO's getAllGroupCount query inside getSupportDiagnosticValue under key "gx" and
 * returns the resulting String.
 */
package com.alvefen.memowidget.db

internal suspend fun RoomDataManager.groupCountDiagnostic(): String {
    return getSupportDiagnosticValue("gx") {
        roomMemoDatabase.groupDao().getAllGroupCount()
    }
}
