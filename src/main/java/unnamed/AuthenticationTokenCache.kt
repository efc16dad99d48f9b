/*
 * Stores an AuthenticationToken as a JSON string in a private SharedPreferences file under one
 * fixed key, and removes that key again on clear. Both writes use apply(), so they are committed
 * asynchronously.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

import com.facebook.AuthenticationToken

import org.json.JSONException

class AuthenticationTokenCache(private val prefs: SharedPreferences) {
    /**
     * With no preferences passed in, the private preferences file of the application context from
     * ReportEnabler is used.
     */
    constructor() : this(
        ReportEnabler.getApplicationContext()
            .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
    )

    fun save(authenticationToken: AuthenticationToken) {
        try {
            val jsonObject = authenticationToken.b()
            prefs.edit().putString(CACHED_AUTHENTICATION_TOKEN_KEY, jsonObject.toString()).apply()
        } catch (e: JSONException) {
            // The token is not cached when it cannot be serialized
        }
    }

    fun clear() {
        prefs.edit().remove(CACHED_AUTHENTICATION_TOKEN_KEY).apply()
    }

    companion object {
        private const val CACHED_AUTHENTICATION_TOKEN_KEY =
            "com.facebook.AuthenticationManager.CachedAuthenticationToken"
        private const val SHARED_PREFERENCES_NAME =
            "com.facebook.AuthenticationTokenManager.SharedPreferences"
    }
}
