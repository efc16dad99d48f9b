/*
 * Passes memoDao.getNormalMemoCount to getSupportDiagnosticValue with "dx", returning a string.
 */
package com.alvefen.memowidget.db

import com.alvefen.memowidget.core.db.MemoDao

internal suspend fun RoomDataManager.visibleMemoCount(memoDao: MemoDao): String =
    getSupportDiagnosticValue("dx") { memoDao.getNormalMemoCount() }
