/*
 * Runs the supplied MemoDao's getDeletedMemoCount query inside getSupportDiagnosticValue under key
 * "ex" and returns the resulting String.
 */
package com.alvefen.memowidget.db

import com.alvefen.memowidget.core.db.MemoDao

internal suspend fun RoomDataManager.trashMemoCountDiagnostic(
    memoDao: MemoDao,
): String {
    return getSupportDiagnosticValue("ex") {
        memoDao.getDeletedMemoCount()
    }
}
