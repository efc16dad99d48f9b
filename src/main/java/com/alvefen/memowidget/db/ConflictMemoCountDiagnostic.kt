/*
 * Runs the supplied MemoDao's getConflictMemoCount query inside getSupportDiagnosticValue under
 * key "fx" and returns the resulting String.
 */
package com.alvefen.memowidget.db

import com.alvefen.memowidget.core.db.MemoDao

internal suspend fun RoomDataManager.conflictMemoCountDiagnostic(
    memoDao: MemoDao,
): String {
    return getSupportDiagnosticValue("fx") {
        memoDao.getConflictMemoCount()
    }
}
