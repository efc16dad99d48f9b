/*
 * Runs LegacyMigrationHelper's sync-ID migration on this manager's Room database; unlike the
 * default-group migration, it passes no context.
 */
package com.alvefen.memowidget.db

internal suspend fun RoomDataManager.migrateSyncId() {
    LegacyMigrationHelper.migrateSyncId(roomMemoDatabase)
}
