/*
 * Returns getAllWidgetCount from the widget DAO through getSupportDiagnosticValue with "hx".
 */
package com.alvefen.memowidget.db

internal suspend fun RoomDataManager.widgetCount(): String =
    getSupportDiagnosticValue("hx") { roomMemoDatabase.widgetDao().getAllWidgetCount() }
