package unnamed

import android.content.Context
import com.alvefen.memowidget.core.config.BackgroundCollectionItem
import com.alvefen.memowidget.core.config.FirebaseConstant
import com.alvefen.memowidget.core.config.SubscriptionConfig
import com.alvefen.memowidget.core.data.DefaultLocaleLink
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken

/**
 * The app's settings kept in Remote Config as JSON: the help and legal links per locale and the
 * subscription screen's images, and the background collections. A key that is missing or does not
 * parse reads as null. Values are fetched when the helper is made; reads use what is active.
 */
class RemoteConfigHelper(context: Context) {
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        remoteConfig.fetchAndActivate()
    }

    private fun <T> read(key: String, type: java.lang.reflect.Type): T? {
        val json = remoteConfig.getString(key)
        if (!AppUtils.isValidJson(json)) {
            return null
        }
        return try {
            JsonProvider.gson().fromJson<T>(json, type)
        } catch (e: Exception) {
            DiagnosticLog.log(e)
            null
        }
    }

    /** The manual, FAQ, subscription FAQ, privacy and terms links. */
    fun get(): DefaultLocaleLink? = read(KEY_LOCALE_LINK, DefaultLocaleLink::class.java)

    fun getSubscriptionConfig(): SubscriptionConfig? = read(KEY_SUBSCRIPTION, SubscriptionConfig::class.java)

    /** The background collections (unsplash, search and storage sections), in config order. */
    fun getBackgroundCollections(): List<BackgroundCollectionItem>? =
        read(FirebaseConstant.KEY_BACKGROUND_COLLECTION_CONFIG, object : TypeToken<List<BackgroundCollectionItem>>() {}.type)

    companion object {
        private const val KEY_LOCALE_LINK = "default_locale_link"
        private const val KEY_SUBSCRIPTION = "subscription_config"

        @Volatile
        private var instance: RemoteConfigHelper? = null

        @JvmStatic
        fun getInstance(context: Context): RemoteConfigHelper {
            return instance ?: synchronized(this) {
                instance ?: RemoteConfigHelper(context.applicationContext).also { instance = it }
            }
        }
    }
}

/** The same config reader under the name the background screen uses. */
typealias ConfigStore = RemoteConfigHelper
