/*
 * Runs the supplied MemoDao's getMaxTotalMemoLength query inside getSupportDiagnosticValue under
 * key "ix" and returns the resulting String.
 */
package com.alvefen.memowidget.db

import com.alvefen.memowidget.core.db.MemoDao

internal suspend fun RoomDataManager.maxTotalMemoLengthDiagnostic(
    memoDao: MemoDao,
): String {
    return getSupportDiagnosticValue("ix") {
        memoDao.getMaxTotalMemoLength()
    }
}
