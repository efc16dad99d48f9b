/*
 * Delegates the default-group migration to LegacyMigrationHelper, passing this manager's context
 * and Room database.
 */
package com.alvefen.memowidget.db

internal suspend fun RoomDataManager.migrateDefaultGroup() {
    LegacyMigrationHelper.migrateDefaultGroup(context, roomMemoDatabase)
}
