package com.alvefen.memowidget.db

// Counts only after the startup migration has finished.
internal suspend fun RoomDataManager.supportDiagnosticValue(block: () -> Int): String {
    awaitStartupMigrationComplete()
    // block is not suspend and runs on the caller's dispatcher; the Int becomes decimal text, e.g.
    // 42 -> "42".
    return block().toString()
}
