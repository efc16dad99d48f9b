/*
 * Runs the supplied MemoDao's getAllMemoCount query inside getSupportDiagnosticValue under key
 * "cx" and returns the resulting String.
 */
package com.alvefen.memowidget.db

import com.alvefen.memowidget.core.db.MemoDao

internal suspend fun RoomDataManager.totalMemoCountDiagnostic(
    memoDao: MemoDao,
): String {
    return getSupportDiagnosticValue("cx") {
        memoDao.getAllMemoCount()
    }
}
