package me.thedaybefore.common.mediation

import android.content.Context
import unnamed.MemoWidgetPrefs

/** Values put into an ad page's URL in place of {adId} and {appId}. */
object UrlPlaceholders {
    /** The advertising id the app stored, or "" before one is known. */
    fun getAdId(context: Context): String = MemoWidgetPrefs.getAdId(context)

    fun getAppId(context: Context): String = context.packageName
}
