/*
 * Keeps the placed memo widgets of each size listed by StringResources.sizeEntries in step with
 * stored data. updateWidget reads the memo-widget rows from Room on the IO dispatcher and hands
 * them to updateWidgetsFromList, which redraws each row's widget through
 * MemoWidgetParent.updateWidget. showMemoNotFoundOnAllWidgets instead switches every placed widget
 * to its configure view. getWigetIDList pairs each placed widget with the memo id stored in its
 * preference. No state is kept between calls: each method asks AppWidgetManager for the placed
 * widgets again.
 */
package com.alvefen.memowidget.data

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.alvefen.memowidget.MemoWidgetParent
import com.alvefen.memowidget.core.db.DbMemoWidgetData
import com.alvefen.memowidget.db.RoomDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.thedaybefore.memowidget.core.data.WidgetData
import unnamed.DebugLog
import unnamed.DiagnosticLog
import unnamed.MemoWidgetPrefs
import unnamed.StringResources

class WidgetHelper {
    fun showMemoNotFoundOnAllWidgets(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        StringResources.sizeEntries().forEach {
            // This outer catch keeps a failed id lookup for one size from stopping the sizes after
            // it.
            try {
                val ids = appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        context.packageName,
                        it.providerClassName,
                    ),
                )
                for (appWidgetId in ids) {
                    // This inner catch logs a failing widget and goes on with the other widgets of
                    // the same size.
                    try {
                        MemoWidgetParent.showConfigureWidget(
                            context,
                            appWidgetManager,
                            appWidgetId,
                            it.sizeInt,
                        )
                    } catch (e: Exception) {
                        DiagnosticLog.logException(e)
                    }
                }
            } catch (e: Exception) {
                DiagnosticLog.logException(e)
            }
        }
    }

    /**
     * The placed widgets of every size, each with the memo id its "prefix_id_" preference links it
     * to. With linkedOnly, widgets that have no linked memo (id 0) are left out.
     */
    fun getWigetIDList(context: Context, linkedOnly: Boolean): List<WidgetData> {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetList = ArrayList<WidgetData>()
        StringResources.sizeEntries().forEach {
            // Unlike showMemoNotFoundOnAllWidgets, there is no try here, so an exception from the
            // lookup reaches the caller and no partial list is returned.
            val ids = appWidgetManager.getAppWidgetIds(ComponentName(context.packageName, it.providerClassName))
            for (appWidgetId in ids) {
                val memoId = MemoWidgetPrefs.getWidgetPref(context, appWidgetId, "prefix_id_")
                if (linkedOnly && memoId == 0) continue
                widgetList.add(WidgetData(memoId, appWidgetId, it.sizeString))
            }
        }
        return widgetList
    }

    suspend fun updateWidget(context: Context) {
        val memoList = RoomDataManager.getInstance(context).run {
            withContext(Dispatchers.IO) {
                getMemoWidgetList()
            }
        }
        // Both counters start at 0, and the count this returns is dropped.
        withContext(Dispatchers.IO) {
            updateWidgetsFromList(memoList, 0, 0, context)
        }
    }

    /**
     * Redraws every widget that has a stored size and returns the updated widget count.
     */
    suspend fun updateWidgetsFromList(
        memoList: List<DbMemoWidgetData>,
        memoCount: Int,
        updatedWidgets: Int,
        context: Context,
    ): Int {
        // The returned value is updatedWidgets plus the number of rows with a non-empty size. For
        // example, starting at 0 with three rows, one with a null size, it returns 2.
        var memoCount1 = memoCount
        var updatedWidgets1 = updatedWidgets
        memoList.forEach {
            val appWidgetId = it.widgetId
            val widgetSize = it.widgetSize

            memoCount1++

            if (!TextUtils.isEmpty(widgetSize)) {
                DebugLog.log("TAG", ":::::widgetSize$widgetSize")
                // The count rises before the redraw is tried, so a row whose redraw throws is
                // still counted.
                updatedWidgets1++
                try {
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    // TextUtils.isEmpty is true for null, so the !! here only sees non-empty text.
                    val definedWidgetSize = StringResources.findSize(widgetSize!!)
                    MemoWidgetParent.updateWidget(
                        context,
                        appWidgetManager,
                        appWidgetId,
                        definedWidgetSize,
                    )
                } catch (e: Exception) {
                    // Only a fixed message is logged, without the exception, and the loop moves on
                    // to the next row.
                    Log.e("LogTag", "Error! ")
                }
            }
        }
        return updatedWidgets1
    }
}
