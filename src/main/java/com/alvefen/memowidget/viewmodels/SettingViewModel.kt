/*
 * Backs the settings screen: the methods read or write preferences through AppPrefs or
 * AuthService, open locale links, or start settings screens through ActivityNavigator. isSynced
 * and isPremium gate the sync screen. A user who passes neither check gets a premium alert that
 * leads to the subscription screen. A debug menu built by showDebugMenu routes each choice through
 * handleMenuSelection. Its actions include switching the auth type, storing or clearing
 * subscription data, copying the push token and restarting the app. Analytics calls go through the
 * AnalyticsManager handed to setAnalytics.
 */
package com.alvefen.memowidget.viewmodels

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.Purchase
import com.applovin.sdk.AppLovinSdk
import com.alvefen.memowidget.MenuIds
import com.alvefen.memowidget.MemoWidgetApplication
import unnamed.PlatformIcons
import com.alvefen.memowidget.db.RoomDataManager
import com.alvefen.memowidget.fragments.SettingAccountFragment
import com.alvefen.memowidget.fragments.SettingPinlockFragment
import com.alvefen.memowidget.fragments.SettingSyncFragment
import com.alvefen.memowidget.fragments.SubscriptionFragment
import com.google.android.gms.tasks.Task
import dagger.hilt.android.internal.managers.FragmentComponentManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.alvefen.memowidget.core.data.DefaultLocaleLink
import com.alvefen.memowidget.core.data.PinLockConfig
import com.alvefen.memowidget.core.firestore.UserLoginData
import unnamed.AppLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import unnamed.AnalyticsManager
import com.afollestad.materialdialogs.MaterialDialog
import sync.SyncManager
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter
import unnamed.ActivityNavigator
import common.AppData
import common.Flags
import unnamed.RatingDialogs
import session.UserSession
import unnamed.AppPrefs
import unnamed.FirestoreManager
import unnamed.MemoWidgetPrefs
import unnamed.RemoteConfigHelper
import unnamed.StorageManager
import unnamed.StringRes
import util.LocaleLinks
import unnamed.AuthService

class SettingViewModel constructor(
    private val context: Context,
    private val authService: AuthService,
    private val firestoreManager: FirestoreManager,
    private val storageManager: StorageManager,
    private val remoteConfigHelper: RemoteConfigHelper,
    private val roomDataManager: RoomDataManager,
): ViewModel() {
    /**
     * Stays null until setAnalytics is called; every AnalyticsManager.Builder here receives whatever is
     * set at that moment.
     */
    private var analytics: AnalyticsManager? = null

    /**
     * Flips the stored push flag. The push_enable user property is built from the new value, so a
     * stored true becomes false and "false" is set.
     */
    fun togglePushEnabled(view: View) {
        val isPush = AppPrefs.isPushEnabled(view.context)
        AppPrefs.setPushEnabled(view.context, !isPush)
        AnalyticsManager.Builder(analytics).setUserProperty("push_enable", "" + !isPush)
    }

    /**
     * Each argument left null keeps its stored value. The whole config is read, changed and
     * written back, so updatePinLockConfig(useFingerprint = true) changes only the fingerprint
     * flag.
     */
    fun updatePinLockConfig(
        isUsePinLock: Boolean? = null,
        pinCode: String? = null,
        useFingerprint: Boolean? = null
    ) {
        val pinLockConfig = getPinLockConfig()
        isUsePinLock?.let {
            pinLockConfig.isUsePinLock = it
        }
        pinCode?.let {
            pinLockConfig.pinCode = it
        }
        useFingerprint?.let {
            pinLockConfig.isUseFingerprint = it
        }
        AppPrefs.updatePinLockConfig(context, pinLockConfig)
    }

    fun showDebugMenu(activity: Activity) {
        // Each entry uses its MenuIds value both as the shown content and as the item id, and
        // handleMenuSelection dispatches on that id.
        val menuItems = MaterialSimpleListAdapter { dialog: MaterialDialog, index: Int, item: MaterialSimpleListItem -> handleMenuSelection(activity, this, dialog, index, item) }
        menuItems.add(
            MaterialSimpleListItem.Builder(activity)
                .content(MenuIds.debugLoginType0)
                .id(MenuIds.debugLoginType0.toLong())
                .build()
        )
        menuItems.add(
            MaterialSimpleListItem.Builder(activity)
                .content(MenuIds.debugLoginType1)
                .id(MenuIds.debugLoginType1.toLong())
                .build()
        )
        menuItems.add(
            MaterialSimpleListItem.Builder(activity)
                .content(MenuIds.debugAddSubscription)
                .id(MenuIds.debugAddSubscription.toLong())
                .build()
        )
        menuItems.add(
            MaterialSimpleListItem.Builder(activity)
                .content(MenuIds.debugRemoveSubscription)
                .id(MenuIds.debugRemoveSubscription.toLong())
                .build()
        )
        menuItems.add(
            MaterialSimpleListItem.Builder(activity)
                .content(MenuIds.debugDisableDeveloper)
                .id(MenuIds.debugDisableDeveloper.toLong())
                .build()
        )
        menuItems.add(
            MaterialSimpleListItem.Builder(activity)
                .content(MenuIds.debugCopyPushToken)
                .id(MenuIds.debugCopyPushToken.toLong())
                .build()
        )

        // Shows the user id, or "-1" when there is none. Its id is debugCopyPushToken, so choosing
        // this entry runs the push-token branch.
        val item: MaterialSimpleListItem = MaterialSimpleListItem.Builder(activity)
            .content(AuthService.getUserId(activity) ?: "-1")
            .id(MenuIds.debugCopyPushToken.toLong())
            .build()
        menuItems.add(item)
        menuItems.add(
            MaterialSimpleListItem.Builder(activity)
                .content(MenuIds.debugMediationDebugger)
                .id(MenuIds.debugMediationDebugger.toLong())
                .build()
        )
        MaterialDialog.Builder(activity)
            .adapter(menuItems, null)
            .show()
    }

    /**
     * model is this same view model, passed in by showDebugMenu's adapter callback. Every branch,
     * and an id that matches none, ends by dismissing the dialog.
     */
    private fun handleMenuSelection(activity: Activity, model: SettingViewModel, dialog: MaterialDialog, index: Int, item: MaterialSimpleListItem) {
        val id: Int = item.getId().toInt()
        if (id == MenuIds.debugLoginType0) {
            // Switches auth type and marks the user logged in. The account id is then pushed to
            // UserSession, FirebaseCrashlytics and SyncManager before signing out and restarting, so the app
            // reloads in the new state.
            AppPrefs.setAuthType(activity, 0)
            AppPrefs.setLoggedIn(activity, true)
            UserSession.userId = AppPrefs.getAccountId(activity)
            FirebaseCrashlytics.getInstance().setUserId(
                UserSession.userId
            )
            SyncManager.getInstance().setUserId(
                UserSession.userId
            )
            // Sign-out runs after the ids are set and before the restart, so the restarted app
            // keeps the new auth type but has its saved login data cleared.
            model.signOut(activity)

            ActivityNavigator.restartApp(activity, null)
        } else if (id == MenuIds.debugLoginType1) {
            // Same steps as the branch above, with auth type 1.
            AppPrefs.setAuthType(activity, 1)
            AppPrefs.setLoggedIn(activity, true)
            UserSession.userId = AppPrefs.getAccountId(activity)
            FirebaseCrashlytics.getInstance().setUserId(
                UserSession.userId
            )
            SyncManager.getInstance().setUserId(
                UserSession.userId
            )
            model.signOut(activity)
            ActivityNavigator.restartApp(activity, null)
        } else if (id == MenuIds.debugAddSubscription) {
            // add premium data
            val purchase = Purchase(
                "{\"orderId\":\"GPA.0000-0000-0000-00000\",\"packageName\":\"com.aboutjsp.memowidget\",\"productId\":\"memowidget_premium_1month_general\",\"purchaseTime\":1628066377613,\"purchaseState\":0,\"purchaseToken\":\"PURCHASE_TOKEN_PLACEHOLDER\",\"autoRenewing\":true,\"acknowledged\":false}",
                "memowidget_premium_1month_general"
            )
            // Goes through the same setter that the next branch calls with null to remove the data
            // again.
            AppPrefs.setSubscription(activity, purchase)
            Toast.makeText(activity, "Add Dummy Subscription Data", Toast.LENGTH_SHORT).show()
        } else if (id == MenuIds.debugRemoveSubscription) {
            // remove premium data
            AppPrefs.setSubscription(activity, null)
            Toast.makeText(activity, "Remove Subscription Data", Toast.LENGTH_SHORT).show()
        } else if (id == MenuIds.debugDisableDeveloper) {
            // 개발자모드 해제
            AnalyticsManager.Builder(model.analytics)
                .setUserProperty("is_developer", "false")
            // Marks the user logged out before the restart, so the app comes back signed out.
            AppPrefs.setLoggedIn(activity, false)
            ActivityNavigator.restartApp(activity, null)
        } else if (id == MenuIds.debugCopyPushToken) {
            // Asynchronous: the clipboard copy runs in the listener, after the dismiss at the end
            // of this method has already happened.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                copyTokenToClipboard(activity, task)
            }
        } else if (id == MenuIds.debugMediationDebugger) {
            AppLovinSdk.getInstance(activity).showMediationDebugger()
        }
        dialog.dismiss()
    }

    /**
     * Saves the choice and applies it at once. applyNightMode leaves the mode alone while the app
     * follows the system theme.
     */
    fun setDarkMode(context: Context, isDarkMode: Boolean) {
        AppPrefs.setDarkMode(context, isDarkMode)
        applyNightMode(context)
    }

    /**
     * Does nothing when no locale link is available for the view model's context; openTerms,
     * openPrivacyPolicy and openHelp behave the same way.
     */
    fun openFaq(view: View) {
        val defaultLocaleLink = getLocaleLink()
        if (defaultLocaleLink != null) {
            AppData.openLink(
                view.context, defaultLocaleLink.faqLink.getString()
            )
        }
    }

    fun openTerms(context: Context) {
        val defaultLocaleLink = getLocaleLink()
        if (defaultLocaleLink != null) {
            AppData.openLink(
                context,
                defaultLocaleLink.serviceTermsLink.getString()
            )
        }
    }

    fun openPrivacyPolicy(context: Context) {
        val defaultLocaleLink = getLocaleLink()
        if (defaultLocaleLink != null) {
            AppData.openLink(
                context,
                defaultLocaleLink.servicePrivacyLink.getString()
            )
        }
    }

    fun openSyncSettings(activity: Activity) {
        // The callback opens the subscription screen with this same bundle, so the from=sync extra
        // travels with it.
        if (!isSynced() && !isPremium()) {
            val bundle = Bundle()
            bundle.putString("from", "sync")
            // The event is logged even if RatingDialogs.get() returns null and no alert appears.
            logEvent("premiumAlert:show", bundle)
            val premiumGate: RatingDialogs? = RatingDialogs.getInstance()
            premiumGate?.showDialogWithCallback(
                activity,
                MenuIds.premiumAlertSync
            ) {
                openSubscription(
                    activity,
                    bundle
                )
            }
        } else {
            // Reached when the account is synced or premium.
            ActivityNavigator.openActivity(
                activity,
                SettingSyncFragment::class.java,
                202,
                null
            )
        }
    }

    fun openPinLockSettings(activity: Activity) {
        ActivityNavigator.openActivity(
            activity,
            SettingPinlockFragment::class.java,
            206,
            null
        )
    }

    /**
     * Private, and reached only from the premium alert callbacks in openSyncSettings and
     * requestPermission.
     */
    private fun openSubscription(activity: Activity, extras: Bundle?) {
        ActivityNavigator.openActivity(
            activity,
            SubscriptionFragment::class.java,
            30312,
            extras
        )
    }

    fun applyNightMode(context: Context) {
        // While the system theme is followed, the stored dark-mode flag is ignored and the current
        // default night mode stays as it is. Otherwise the mode is forced to yes or no.
        if (!Flags.isFollowingSystemTheme()) {
            if (isDarkMode(context)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
    }

    fun clearLocalData(context: Context) {
        AppData.clear(context)
    }

    fun logEvent(eventKey: String, bundle: Bundle?) {
        // allTargets() is set before the event, and send() dispatches it.
        AnalyticsManager.Builder(analytics)
            .allTargets()
            .event(eventKey, bundle)
            .send()
    }
    private fun copyTokenToClipboard(activity: Activity, task: Task<*>) {
        // A failed task is ignored silently. On success the token is put on the clipboard, logged
        // and shown in a toast, and a null result still produces a clip.
        if (task.isSuccessful) {
            val token = task.result as String?
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("token", token)
            clipboard.setPrimaryClip(clip)
            AppLogger.debug(":::token$token")
            Toast.makeText(
                activity,
                "copy token clipboard..$token",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun getPlatformIcon(): Int {

        // The local is named userId but holds the login platform code. "fb" gives the Facebook
        // icon, while null (no login data) or an unknown code gives the Google icon.
        val userId = getUserLoginData()?.platform
        return when(userId) {
            "ap" -> PlatformIcons.apple
            "fb" -> PlatformIcons.facebook
            "gg" -> PlatformIcons.google
            else -> PlatformIcons.google
        }

    }

    fun getUserLoginData(): UserLoginData? {
        return AuthService.getLoginData(context)
    }

    fun isPremium(): Boolean {
        return AuthService.isPremium(context)
    }

    fun getLocaleLink(): DefaultLocaleLink? {
        return LocaleLinks.forContext(context)?.defaultLink()
    }

    fun getUserId(): String {
        // Falls back to "-1" when no user id is stored, the same fallback the debug menu entry
        // uses.
        return AuthService.getUserId(context) ?: "-1"
    }

    fun isSynced(): Boolean {
        // Answers from AuthService.isPremiumAccount, which is a different check from isPremium;
        // hasPermission and openSyncSettings accept either.
        return AuthService.isPremiumAccount(context)
    }

    fun getPinLockConfig(): PinLockConfig = AppPrefs.getPinLockConfig(context)

    fun isPinLockEnabled(): Boolean = getPinLockConfig().isUsePinLock

    fun isDarkMode(context: Context): Boolean = AppPrefs.isDarkMode(context)

    fun signOut(activity: Activity) {
        // Firebase sign-out runs only when a Firebase user is present. The saved login data is
        // cleared in every case.
        if (FirebaseAuth.getInstance().currentUser != null) {
            FirebaseAuth.getInstance().signOut()
        }
        MemoWidgetPrefs.saveLoginData(activity, null)
    }

    fun setAnalytics(analytics: AnalyticsManager?) {
        this.analytics = analytics
    }

    fun isLoggedIn(): Boolean = AuthService.isLoggedIn(context)

    fun isScreenAwakeEnabled(context: Context): Boolean = AppPrefs.isScreenAwakeEnabled(context)

    fun setScreenAwakeEnabled(context: Context, enabled: Boolean) {
        AppPrefs.setScreenAwakeEnabled(context, enabled)
    }

    /** Memos whose device copy and server copy disagree; the settings list them for a choice. */
    suspend fun getConflictMemoCount(): Int = roomDataManager.getConflictMemoCount()

    /** The account screen: profile, sync now and sign-out. */
    fun openAccount(activity: Activity) {
        // Same fragment and request code as the sync branch of openSyncSettings, but with no
        // premium check.
        ActivityNavigator.openActivity(activity, SettingSyncFragment::class.java, 202, null)
    }

    /** The account data screen, where the account and its memos can be deleted. */
    fun onAccountDataClick(view: View) {
        // The row's context is Hilt's fragment context wrapper, not the activity itself.
        ActivityNavigator.openActivity(FragmentComponentManager.findActivity(view.context) as Activity, SettingAccountFragment::class.java, 201, null)
    }

    /** The app's page in the store, for a rating. */
    fun openReview(activity: Activity) {
        AppData.openLink(activity, "market://details?id=" + activity.packageName)
    }

    fun openHelp(activity: Activity) {
        val defaultLocaleLink = getLocaleLink()
        if (defaultLocaleLink != null) {
            AppData.openLink(activity, defaultLocaleLink.manualLink.getString())
        }
    }

    /** A sync of the application's sync controller is running (its memo listener attached or being attached). */
    val isSyncing: Boolean
        get() = (context.applicationContext as? MemoWidgetApplication)?.syncController?.isSyncing() == true

    /** The signed-in account's line on the account screen, by its sign-in platform. */
    val titleRes: Int
        get() = when (getUserLoginData()?.platform) {
            "ap" -> StringRes.settingSyncSignedInApple
            "fb" -> StringRes.settingSyncSignedInFacebook
            else -> StringRes.settingSyncSignedInGoogle
        }

    /**
     * Uses the same lookup as getPlatformIcon, so missing login data gives the Google icon.
     */
    val iconRes: Int
        get() = getPlatformIcon()

    /** Sync is for premium: a synced account or a premium user may sync. */
    val hasPermission: Boolean
        get() = isSynced() || isPremium()

    /** The premium alert, as opening the sync settings shows it; it leads to the subscription screen. */
    fun requestPermission(activity: Activity) {
        // Unlike openSyncSettings, this makes no premium check. The logged event and the bundle
        // match that method's alert branch.
        val bundle = Bundle()
        bundle.putString("from", "sync")
        logEvent("premiumAlert:show", bundle)
        RatingDialogs.getInstance()?.showDialogWithCallback(activity, MenuIds.premiumAlertSync) {
            openSubscription(activity, bundle)
        }
    }

    /** The open source libraries the app uses and their licences. */
    fun openLicenses(activity: Activity) {
        // Only a title, the licence text and an OK button. The dialog has no callback.
        MaterialDialog.Builder(activity)
            .title(StringRes.licenses)
            .content(StringRes.licenses_text)
            .positiveText(StringRes.ok)
            .show()
    }

}
