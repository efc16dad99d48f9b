package com.alvefen.memowidget.db

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * block runs on Dispatchers.IO once the startup backfill is done; an exception from it reaches the
 * caller unchanged.
 */
internal suspend fun <T> RoomDataManager.ioAfterStartupBackfill(block: () -> T): T {
    awaitStartupBackfillComplete()
    return withContext(Dispatchers.IO) { block() }
}
