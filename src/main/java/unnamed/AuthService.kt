/*
 * Tracks sign-in and purchase state kept in AppPreferencesHolder and derives login, premium and
 * account-match flags from it. Each instance method repeats a companion function of the same name,
 * using the context given to the constructor. A premium account also needs the signed-in user id
 * to equal the stored sync user id, which persistUserId and restoreSession write. signOut2 clears
 * Firebase and Google sign-in, the sync id, login data and analytics defaults, then asks
 * RevenueCatManager to log out.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.alvefen.memowidget.core.data.PurchaseData
import com.alvefen.memowidget.core.firestore.UserLoginData
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth

class AuthService(
    private val context: Context,
    private val authCallback: RevenueCatManager
) {
    fun getPurchaseData(): PurchaseData? = AppPreferencesHolder.getSubscriptionData(context)

    fun getLoginData(): UserLoginData? = AppPreferencesHolder.getLoginData(context)

    fun getUserId(): String? = getLoginData()?.userId

    fun isLoggedIn(): Boolean {
        return try {
            // False when no login data is stored, when its userId is null or empty, or when
            // reading it throws.
            getLoginData() != null && !TextUtils.isEmpty(getLoginData()?.userId)
        } catch (_: Exception) {
            false
        }
    }

    fun hasActivePurchase(): Boolean {
        return try {
            // A purchase counts only with a non-empty orderId and a productId other than
            // "remove_ads", so that product alone never makes the account premium.
            getPurchaseData() != null && !TextUtils.isEmpty(getPurchaseData()?.orderId) && getPurchaseData()?.productId != "remove_ads"
        } catch (_: Exception) {
            false
        }
    }

    fun isPremium(): Boolean = isLoggedIn() && hasActivePurchase()

    fun isPremiumAccount(): Boolean = isPremium() && matchesStoredUserId()

    /**
     * A null or empty user id never matches, even if the stored sync id is also empty.
     */
    fun matchesStoredUserId(): Boolean {
        val userId = getUserId()
        return !TextUtils.isEmpty(userId) && userId == AppPreferencesHolder.getSyncUserId(context)
    }

    fun signOut2() {
        FirebaseAuth.getInstance().signOut()
        signOutGoogle(context)
        AppPreferencesHolder.saveSyncUserId(context, null)
        // Clearing with null before setting the bundle leaves the device id as the only default
        // parameter set here.
        FirebaseAnalytics.getInstance(context).setDefaultEventParameters(null)
        setLoginData(null)
        val bundle = Bundle()
        bundle.putString("tdb_device_id", AppPreferencesHolder.getDeviceId(context))
        FirebaseAnalytics.getInstance(context).setDefaultEventParameters(bundle)
        // Runs last, after login data is cleared, so the callback's isLoggedIn check sees the
        // signed-out state.
        attachSignInListener(context, authCallback)
    }

    fun persistUserId(premium: Boolean) {
        // Non-premium callers clear the sync id, which makes matchesStoredUserId and the
        // premium-account checks false.
        AppPreferencesHolder.saveSyncUserId(context, if (premium) getUserId() else null)
    }

    fun setLoginData(data: UserLoginData?) = AppPreferencesHolder.saveLoginData(context, data)

    companion object {
        // A signed-in user whose id is the one the synced data belongs to.
        fun isSessionValid(context: Context): Boolean = isLoggedIn(context) && matchesStoredUserId(context)

        fun isPremiumAccount(context: Context): Boolean {
            return isPremium(context) && matchesStoredUserId(context)
        }

        /**
         * Refreshes the session state recorded with analytics after a setting changed, under the
         * user property names the main list records ("is_login", "using_premium"), as text.
         */
        fun update(context: Context) {
            val analytics = FirebaseAnalytics.getInstance(context)
            analytics.setUserProperty("is_login", "" + isLoggedIn(context))
            analytics.setUserProperty("using_premium", "" + hasActivePurchase(context))
        }

        fun matchesStoredUserId(context: Context): Boolean {
            val userId = getUserId(context)
            return !TextUtils.isEmpty(userId) && userId == AppPreferencesHolder.getSyncUserId(context)
        }

        fun restoreSession(context: Context) {
            // One-time migration: once the done flag is set, later calls do nothing, and the flag
            // is set whether or not an id was saved.
            if (AppPreferencesHolder.isSyncMigrationDone(context)) {
                return
            }
            if (isPremium(context)) {
                AppPreferencesHolder.saveSyncUserId(context, getUserId(context))
            }
            AppPreferencesHolder.setSyncMigrationDone(context)
        }

        private fun signOutGoogle(context: Context) {
            try {
                // Sign-out failures reported asynchronously go to the failure listener, while
                // exceptions thrown while creating the client or starting the call are caught
                // below.
                GoogleSignIn.getClient(
                    context,
                    GoogleSignInOptions.DEFAULT_SIGN_IN
                ).signOut().addOnFailureListener { e ->
                    AppLogger.logError(
                        e,
                        "google sign-in account clear failed"
                    )
                }
            } catch (e: Exception) {
                AppLogger.logError(e, "google sign-in account clear error")
            }
        }

        private fun attachSignInListener(context: Context, authCallback: RevenueCatManager) {
            // The callback stores the returned subscription purchase only if the result is
            // non-null and no user has signed in again by the time it runs.
            authCallback.logOut { result: RevenueCatManager.PurchaseState? ->
                if (result != null && !isLoggedIn(context)) {
                    AppPreferencesHolder
                        .saveSubscriptionData(context, result.subscriptionPurchase)
                }
            }
        }

        fun getPurchaseData(context: Context): PurchaseData? =
            AppPreferencesHolder.getSubscriptionData(context)

        fun getLoginData(context: Context): UserLoginData? =
            AppPreferencesHolder.getLoginData(context)

        fun getUserId(context: Context): String? =
            getLoginData(context)?.userId

        fun isLoggedIn(context: Context): Boolean {
            return try {
                getLoginData(context) != null &&
                        !TextUtils.isEmpty(getLoginData(context)?.userId)
            } catch (_: Exception) {
                false
            }
        }

        fun hasActivePurchase(context: Context): Boolean {
            return try {
                getPurchaseData(context) != null &&
                        !TextUtils.isEmpty(getPurchaseData(context)?.orderId) &&
                        getPurchaseData(context)?.productId != "remove_ads"
            } catch (_: Exception) {
                false
            }
        }

        fun isPremium(context: Context): Boolean =
            isLoggedIn(context) && hasActivePurchase(context)
    }
}
