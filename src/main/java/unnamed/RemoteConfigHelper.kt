package unnamed

import android.content.Context
import com.alvefen.memowidget.core.config.BackgroundCollectionItem
import com.alvefen.memowidget.core.config.FirebaseConstant
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken

/**
 * Reads the app's JSON entries from Remote Config. An absent or unreadable entry gives null.
 */
class RemoteConfigHelper(private val context: Context) {

    private val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    /**
     * The background collections (unsplash, search and storage sections), in config order.
     */
    fun getBackgroundCollections(): List<BackgroundCollectionItem>? {
        val json = remoteConfig.getString(FirebaseConstant.KEY_BACKGROUND_COLLECTION_CONFIG)
        if (json.isBlank()) return null
        return try {
            JsonProvider.gson().fromJson<List<BackgroundCollectionItem>>(
                json,
                object : TypeToken<List<BackgroundCollectionItem>>() {}.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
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
