/*
 * Converts memos that still hold a single imagePath into a one-element files JSON list, guarded by
 * a preferences flag. The flow checks the flag, loads every memo and filters the targets. For each
 * target it builds one SyncFileItem from a storage file reference, serializes it with Gson and
 * updates the row. The flag is set when there is nothing to do or when no memo fails, so any
 * failed memos are tried again on the next call.
 */
package com.alvefen.memowidget.db

import android.content.Context
import android.text.TextUtils
import com.alvefen.memowidget.core.db.RoomMemoDatabase
import com.alvefen.memowidget.core.firestore.SyncFileItem
import unnamed.AppLogger
import unnamed.AppPreferencesHolder
import unnamed.JsonProvider
import unnamed.StorageManager

/**
 * 기존 image_path 단일 이미지 필드를 files JSON 배열로 마이그레이션.
 *
 * 한 번만 실행되며, 성공/실패 수를 로깅합니다.
 * 전부 성공해야만 완료 플래그를 세팅합니다.
 */
object ImagePathMigrationHelper {

    /**
     * image_path 필드만 존재하는 메모를 files JSON 필드로 마이그레이션합니다.
     *
     * @param context Android 컨텍스트
     * @param database Room 데이터베이스 인스턴스
     * @return 성공적으로 마이그레이션된 메모 수 (suspend 함수)
     */
    suspend fun migrateImagePathToFilesJson(context: Context, database: RoomMemoDatabase): Int {
        val prefs = AppPreferencesHolder
        // Once the flag is set, the method returns 0 without reading the database.
        if (prefs.isImagePathMigrationDone(context)) {
            return 0
        }

        val allMemos = database.memoDao().allMemoList
        if (allMemos.isNullOrEmpty()) {
            prefs.setImagePathMigrationDone(context, true)
            return 0
        }

        // A memo qualifies only when both imagePath and syncId are non-empty and it has no files
        // yet. The syncId check keeps the !! calls below from throwing. The files check leaves
        // already-migrated memos untouched on a rerun.
        val migrationTargets = allMemos.filter { memo ->
            !TextUtils.isEmpty(memo.imagePath) &&
            !TextUtils.isEmpty(memo.syncId) &&
            memo.getFiles().isEmpty()
        }

        if (migrationTargets.isEmpty()) {
            prefs.setImagePathMigrationDone(context, true)
            return 0
        }

        var successCount = 0
        var failCount = 0

        for (memo in migrationTargets) {
            try {
                val fileRef = StorageManager.getInstance().getFileRef(memo.syncId!!, memo.imagePath!!)
                val items = arrayOf(
                    SyncFileItem(
                        filePath = fileRef.path,
                        type = "image",
                        metaData = SyncFileItem.createMetadata(context, fileName = memo.imagePath)
                    )
                ).toList()

                // filesJson becomes a one-element JSON array, and imagePath is left as it was.
                memo.filesJson = JsonProvider.gson().toJson(items)
                database.memoDao().update(memo)
                successCount++
                AppLogger.info("ImagePathMigration: migrated memo ${memo.syncId}")
            } catch (e: Exception) {
                // A failure is counted and logged, and the loop moves on to the next memo.
                failCount++
                AppLogger.error(e, "ImagePathMigration: failed for memo ${memo.syncId}")
            }
        }

        AppLogger.warn("ImagePathMigration: $successCount / ${migrationTargets.size} memos migrated, failed=$failCount")

        // For example, with 5 targets where 4 succeed and 1 fails, the method returns 4 and leaves
        // the flag unset. The next run then picks up only the failed memo, because the other 4 now
        // have files.
        if (failCount == 0) {
            prefs.setImagePathMigrationDone(context, true)
        }

        return successCount
    }
}
