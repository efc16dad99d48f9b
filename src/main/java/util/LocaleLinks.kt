package util

import android.content.Context
import android.text.TextUtils
import com.alvefen.memowidget.core.data.DefaultLocaleLink
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import unnamed.JsonProvider

/**
 * The app's web links (manual, FAQ, privacy policy, terms) in each language, as the remote
 * configuration "default_locale_link" gives them.
 */
class LocaleLinks private constructor(private val json: String) {

    /** Null when the configuration holds no valid links. */
    fun defaultLink(): DefaultLocaleLink? =
        try {
            JsonProvider.gson().fromJson(json, DefaultLocaleLink::class.java)
        } catch (e: Exception) {
            null
        }

    companion object {
        private const val KEY = "default_locale_link"

        /** Null until the remote configuration has links. */
        @JvmStatic
        fun forContext(context: Context): LocaleLinks? {
            val json = FirebaseRemoteConfig.getInstance().getString(KEY)
            return if (TextUtils.isEmpty(json)) null else LocaleLinks(json)
        }
    }
}
