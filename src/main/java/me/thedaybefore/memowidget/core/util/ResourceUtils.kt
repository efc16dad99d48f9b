package me.thedaybefore.memowidget.core.util

import android.content.Context

object ResourceUtils {
    /** The id named name in the app's package, or 0 when there is none. */
    fun getIdentifier(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "id", context.packageName)
}
