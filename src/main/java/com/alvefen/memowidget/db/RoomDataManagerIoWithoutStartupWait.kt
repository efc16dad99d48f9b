/*
 * Runs block on Dispatchers.IO at once, without awaiting startup backfill or migration.
 */
package com.alvefen.memowidget.db

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun <T> RoomDataManager.ioWithoutStartupWait(block: () -> T): T =
    withContext(Dispatchers.IO) { block() }
