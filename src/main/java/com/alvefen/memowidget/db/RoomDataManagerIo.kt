/*
 * Runs block on Dispatchers.IO, returning its result, with no startup wait.
 */
package com.alvefen.memowidget.db

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun <T> RoomDataManager.io(block: () -> T): T =
    withContext(Dispatchers.IO) { block() }
