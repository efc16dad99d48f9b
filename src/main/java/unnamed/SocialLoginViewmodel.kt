/*
 * Drives social sign-in and the work that follows it. startSignIn opens the FirebaseUI sign-in
 * screen for a provider chosen by request code. Afterwards, createOrUpdateUserInfo loads or
 * creates the Firestore user document on IO and saves it to prefs, then on Main queries purchases,
 * starts sync and notifies the listener. Purchase results reach handlePurchase, which stores the
 * subscription data or the remove-ads flag.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import com.alvefen.memowidget.MemoWidgetApplication
import com.alvefen.memowidget.core.firestore.UserLoginData
import com.alvefen.memowidget.data.MemoRepository
import com.firebase.ui.auth.AuthUI
import com.google.firebase.auth.FirebaseAuth
import com.safedk.android.utils.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SocialLoginViewModel(
    private val repository: MemoRepository,
    private val context: Context,
    private val authService: SessionManager,
    private val billingManager: RevenueCatManager,
    private val syncRepository: MemoSyncStartManager,
) : ViewModel() {

    private var pendingUserId = ""
    /**
     * Set by the caller before login; while it is null, every listener call is skipped.
     */
    var listener: LoginListener? = null

    private fun handlePurchase(purchaseState: RevenueCatManager.PurchaseState?) {
        // A null state from the billing callback is ignored.
        purchaseState ?: return

        val purchase = purchaseState.subscriptionPurchase
        // A subscription takes precedence, so the remove-ads flag is not checked when one is
        // present. The app's sync controller is refreshed only if the application context is a
        // MemoWidgetApplication.
        if (purchase != null) {
            MemoWidgetPrefs.PrefsHelper.saveSubscriptionData(context, purchase)
            (context.applicationContext as? MemoWidgetApplication)?.syncController?.refreshSyncState(true)
        } else if (purchaseState.isRemoveAdsOwned) {
            // The flag is written only when it is not already set.
            if (!MemoWidgetPrefs.PrefsHelper.isRemoveAds(context)) {
                MemoWidgetPrefs.PrefsHelper.setRemoveAds(context, true)
            }
        }
    }

    private fun queryPurchases() {
        // With no signed-in user id, billing login never happens and handlePurchase is never
        // called.
        val userId = authService.getUserId() ?: return

        billingManager.logIn(userId) { purchaseState ->
            handlePurchase(purchaseState)
        }
    }

    // 사용자 정보 Firestore에 저장하는 함수
    fun createOrUpdateUserInfo(context: Context, userId: String, isSuccess: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            // The Firestore lookup runs on IO, and the listener calls below run back on Main.
            val isLoginSuccess = withContext(Dispatchers.IO) {
                processLoginUserData(context, userId)
            }

            // On failure only onLoginFailed fires, and no purchase query or sync starts.
            if (!isLoginSuccess) {
                listener?.onLoginFailed()
                return@launch
            }

            queryPurchases()
            syncRepository.startSyncIfEligible()
            listener?.onLoginSuccess()
            // The caller's isSuccess flag is used only here.
            listener?.onLoginResult(isSuccess)
        }
    }

    fun forceUpdateFirestoreData(context: Context, callback: ActionCallback) {
        if (authService.isPremiumAccount()) {
            CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    syncRepository.mergeAllWithServer()
                    syncRepository.uploadLocalImageFiles()
                }
            }
        }

        // Called right away in both cases, without waiting for the merge and upload started above.
        callback.onComplete()
    }

    // Firestore에서 사용자 정보 조회
    suspend fun processLoginUserData(context: Context, userId: String): Boolean {
        return try {
            val firebaseAuth = FirebaseAuth.getInstance()
            // The Firebase auth uid, not the userId argument, keys the document; userId is used
            // only when a new document is created.
            val currentUser = firebaseAuth.currentUser ?: return false
            val uid = currentUser.uid

            val doc = repository.getFirestoreUserDocument(uid)
            // A null or empty query result creates a new document; otherwise the first document is
            // mapped to UserLoginData.
            val userData = if (doc == null || doc.isEmpty) {
                repository.createNewUserDocument(context, uid, userId)
            } else {
                doc.documents.firstOrNull()?.toObject(UserLoginData::class.java)
            }

            if (userData != null) {
                MemoWidgetPrefs.PrefsHelper.saveLoginData(context, userData)
                DebugLog.log(":::::createuserResult=$doc")
                true
            } else false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
    }

    // 로그인 UI 실행
    fun startSignIn(activity: Activity, requestCode: Int) {
        // The request code picks the provider: 1000 is Google, 1001 is Facebook with the email and
        // public profile permissions, and 1004 is Apple. Any other code gives null, and no screen
        // opens.
        val providers = when (requestCode) {
            1000 -> listOf(AuthUI.IdpConfig.GoogleBuilder().build())
            1001 -> listOf(
                AuthUI.IdpConfig.FacebookBuilder()
                    .setPermissions(listOf("email", "public_profile"))
                    .build()
            )
            1004 -> listOf(
                AuthUI.IdpConfig.AppleBuilder().build()
            )

            else -> null
        }

        providers?.let {
            // Smart Lock is turned off, only the chosen provider is offered, and the same request
            // code is passed to startActivityForResult.
            startActivityForResultSafely(
                activity,
                AuthUI.getInstance().createSignInIntentBuilder()
                    .setIsSmartLockEnabled(false)
                    .setAvailableProviders(it)
                    .build(), requestCode)
        }
    }

    interface ActionCallback {
        fun onComplete()
    }

    interface LoginListener {
        fun onLoginResult(isSuccess: Boolean)
        fun onLoginSuccess()
        fun onLoginFailed()
    }

    companion object {
        // 호출을 기록하고, Intent가 null이면 화면을 띄우지 않음
        @JvmStatic
        fun startActivityForResultSafely(activity: Activity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
