/*
 * Forwards this manager's context and Room database to ImagePathMigrationHelper's migration of
 * image paths into files JSON.
 */
package com.alvefen.memowidget.db

internal suspend fun RoomDataManager.migrateImagePath() {
    ImagePathMigrationHelper.migrateImagePathToFilesJson(context, roomMemoDatabase)
}
