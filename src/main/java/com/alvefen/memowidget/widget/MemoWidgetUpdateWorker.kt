/*
 * Schedules and runs a one-shot background job that redraws a set of home-screen widgets. The
 * companion's enqueue packs the widget ids and a size ordinal into the work input, and doWork
 * reads both back and fails if either is missing. It then calls MemoWidgetParent.updateWidget once
 * per id, sharing one AppWidgetManager.
 */
package com.alvefen.memowidget.widget

import android.appwidget.AppWidgetManager
import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.alvefen.memowidget.MemoWidgetParent

/**
 * Refreshes the given app widgets in the background.
 */
class MemoWidgetUpdateWorker(
    context: Context,
    parameters: WorkerParameters,
) : CoroutineWorker(context, parameters) {
    companion object {
        private const val INPUT_APP_WIDGET_IDS = "app_widget_ids"
        private const val INPUT_WIDGET_SIZE = "widget_size"
        /**
         * This is the default getInt returns when the size key is absent, so doWork can tell a
         * missing size from any stored value other than this one.
         */
        private const val INVALID_WIDGET_SIZE = Int.MIN_VALUE

        fun enqueue(
            context: Context,
            appWidgetIds: IntArray,
            widgetSizeOrdinal: Int,
        ) {
            // An empty id array would update nothing, so no work is scheduled.
            if (appWidgetIds.isEmpty()) return

            val request =
                OneTimeWorkRequestBuilder<MemoWidgetUpdateWorker>()
                    .setInputData(
                        workDataOf(
                            INPUT_APP_WIDGET_IDS to appWidgetIds,
                            INPUT_WIDGET_SIZE to widgetSizeOrdinal,
                        ),
                    ).build()

            WorkManager
                .getInstance(context.applicationContext)
                .enqueue(request)
        }
    }

    override suspend fun doWork(): Result {
        val widgetIds =
            inputData.getIntArray(INPUT_APP_WIDGET_IDS) ?: return Result.failure()
        val widgetSizeOrdinal = inputData.getInt(INPUT_WIDGET_SIZE, INVALID_WIDGET_SIZE)
        // It returns failure rather than retry, because the input data is fixed and a rerun could
        // not supply the missing value.
        if (widgetSizeOrdinal == INVALID_WIDGET_SIZE) return Result.failure()

        val manager = AppWidgetManager.getInstance(applicationContext)
        // The ids are updated one after another, and each gets the same size ordinal as its
        // newItemType.
        widgetIds.forEach { widgetId ->
            MemoWidgetParent.updateWidget(
                context = applicationContext,
                appWidgetManager = manager,
                appWidgetId = widgetId,
                newItemType = widgetSizeOrdinal,
            )
        }
        return Result.success()
    }
}
