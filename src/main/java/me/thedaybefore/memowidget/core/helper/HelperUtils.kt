package me.thedaybefore.memowidget.core.helper

import android.content.Context
import unnamed.MemoWidgetPrefs

object HelperUtils {
    /** No ads for a user who removed them or has a subscription. */
    fun shouldHideAds(context: Context): Boolean = MemoWidgetPrefs.isAdFree(context)
}
