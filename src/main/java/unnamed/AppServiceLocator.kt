package unnamed

import android.content.Context

/**
 * Holds what the shared service modules ask for once the application starts: the application
 * context and the RevenueCat key of this app.
 */
object AppServiceLocator {
    @Volatile
    private var appContext: Context? = null

    @Volatile
    private var revenueCatApiKey: String? = null

    @JvmStatic
    fun initialize(context: Context, revenueCatApiKey: String) {
        appContext = context.applicationContext
        this.revenueCatApiKey = revenueCatApiKey
    }
}
