/*
 * Pairs a default-preference check flag with optional default widget data.
 */
package com.alvefen.memowidget.data

import com.alvefen.memowidget.core.db.DbWidgetData

data class WidgetDefaultPreference(var isCheckDefaultPreference: Boolean, var defaultWidgetData: DbWidgetData?)
