/*
 * Routes app-link data to screens, dialogs, browser tabs or an in-app message sheet according to
 * the URI host. A link can be handled at once through handleDeeplinkIfValid or handleDeeplink. It
 * can also be captured from a launching Intent by storeFromIntent into the shared pendingDeeplink
 * slot, and later consumed once by handlePending. Links with no URI, no host or an unknown host
 * end in handleFallback's dialog.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.alvefen.memowidget.MemoMainActivity
import com.alvefen.memowidget.core.activities.DatabindingBaseActivity
import com.alvefen.memowidget.fragments.SubscriptionFragment
import com.alvefen.memowidget.notice.FirestoreNoticeListFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.afollestad.materialdialogs.MaterialDialog

object DeeplinkHelper {
    /**
     * Single slot shared by the whole object. A newer stored link replaces an older one, and
     * handlePending clears it after use.
     */
    private var pendingDeeplink: AppLinkData? = null

    @JvmStatic
    fun handleDeeplinkIfValid(activity: DatabindingBaseActivity, deeplink: AppLinkData?) {
        // Null links and links whose isAppLink is false are ignored silently, without showing the
        // fallback dialog.
        if (deeplink != null && deeplink.isAppLink) handleDeeplink(activity, deeplink)
    }

    @JvmStatic
    fun handleDeeplink(activity: DatabindingBaseActivity, deeplink: AppLinkData) {
        val uri = deeplink.uri
        val host = uri?.host
        if (uri == null || host == null) {
            handleFallback(activity)
            return
        }

        when (host) {
            "firstscreen" -> handleFirstScreen(activity)
            "onboard" -> handleOnboard(activity, uri)
            "kakaolink" -> {
                // The code comes from the first path segment. A missing or non-numeric segment
                // yields 0, so kakaolink/abc shares with 0L.
                val code = uri.pathSegments?.getOrNull(0) ?: "0"
                SupportMailUtil.instance.shareKakaoLink(activity, code.toLongOrNull() ?: 0L)
            }
            "main" -> uri.pathSegments?.getOrNull(0)
            "settings" -> uri.pathSegments?.getOrNull(0)
            "inAppMessage" -> {
                try {
                    // The message id is the first path segment of the link, re-parsed from its
                    // string form. With no segment, nothing is requested.
                    val messageId = Uri.parse(deeplink.uri.toString()).pathSegments.firstOrNull()

                    if (messageId != null) {
                        CoroutineScope(Dispatchers.Main).launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
                            // onboardingSkipped is sent as "0" when onboarding was skipped and as
                            // "1" otherwise.
                            val fcmData = InAppMessageRequest(
                                    onboardingSkipped = if (PrefsHelper.isOnboardSkipped(activity)) "0" else "1",
                                    messageId = messageId
                            )
                            val inAppMessageApi: InAppMessageApi = ApiModule().createRetrofit(activity).create(InAppMessageApi::class.java)

                            val response = inAppMessageApi.fetchInAppMessages(messageId, fcmData.toMap())
                            // The request suspends, so the activity may have closed in the
                            // meantime. This check avoids showing a sheet on a finishing or
                            // destroyed activity.
                            if (activity.isFinishing || activity.isDestroyed) return@launch
                            if (response.isSuccessful) {
                                val messages = response.body()
                                // Only the first returned message is shown. An unsuccessful
                                // response or an empty body shows nothing.
                                val message = messages?.firstOrNull()
                                message?.let {
                                    it.displayFrequency = "always"
                                    SheetDialogs.INSTANCE.showWelcomeSheet(activity, it, false, null)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "notice" -> ActivityNavigator.open(activity, FirestoreNoticeListFragment::class.java, 30311)
            "web" -> openWeb(activity, uri, deeplink)
            else -> handleFallback(activity)
        }

    }

    private fun handleFirstScreen(activity: DatabindingBaseActivity) {
        // When the lock screen is enabled, the first setting screen opens instead of the first
        // screen.
        if (OnboardingManager.isLockScreenEnabled(activity)) {
            DeepLinkLauncher.INSTANCE.openFirstSettingSafely(activity)
        } else {
            ActivityNavigator.openFirstScreen(activity)
        }
    }

    private fun handleOnboard(activity: DatabindingBaseActivity, uri: Uri) {
        val segments = uri.pathSegments

        // Only onboard/subscription opens a screen; any other path does nothing.
        if (segments?.getOrNull(0) == "subscription") {
            ActivityNavigator.open(activity, SubscriptionFragment::class.java, 30312)
        }
    }


    private fun openWeb(activity: DatabindingBaseActivity, uri: Uri, deeplink: AppLinkData) {
        val type = uri.getQueryParameter("type")
        // The url query parameter is stored on the link itself. A missing url becomes an empty
        // string for every opener, and an unknown or missing type opens nothing.
        deeplink.linkUrl = uri.getQueryParameter("url")
        when (type) {
            "inWeb" -> SupportMailUtil.openCustomTab(activity, deeplink.linkUrl ?: "")
            "outWeb" -> SupportMailUtil.openUrlInBrowser(activity, deeplink.linkUrl ?: "")
            "promotion" -> SupportMailUtil.instance.openUrlFallback(activity, deeplink.linkUrl ?: "")
        }
    }


    @JvmStatic
    fun storeFromIntent(intent: Intent?) {
        if (intent != null) {
            val fromUri = fromUri(intent.data)
            if (fromUri != null && fromUri.isAppLink) {
                pendingDeeplink = fromUri
            }

            // Extras are read after the data URI, so a valid link in the bundle overrides one from
            // the URI. Invalid links leave any earlier pending link in place.
            val fromBundle = fromBundle(intent.extras)
            if (fromBundle != null && fromBundle.isAppLink) {
                pendingDeeplink = fromBundle
            }
        }
    }

    @JvmStatic
    fun fromUri(uri: Uri?): AppLinkData? {
        if (uri == null) return null
        // For a non-null uri this never returns null; validity is left to isAppLink.
        return AppLinkData().apply { setUri(uri) }
    }


    @JvmStatic
    fun fromBundle(bundle: Bundle?): AppLinkData? {
        if (bundle == null) return null
        val data = AppLinkData()
        data.readBundle(bundle)
        return data
    }

    fun handlePending(activity: MemoMainActivity) {
        pendingDeeplink?.let {
            handleDeeplinkIfValid(activity, it)
            // Cleared after handling, so each stored link runs at most once.
            pendingDeeplink = null
        }
    }


    // Unsupported deeplink: shows a dialog whose positive button opens the store page.
    fun handleFallback(activity: DatabindingBaseActivity) {
        DialogHelper.style(MaterialDialog.Builder(activity))
                .title(R.string.title_deeplink_unsupported)
                .content(R.string.message_deeplink_unsupported)
                .positiveText(R.string.open_play_store)
                .onPositive { _, _ ->
                    SupportMailUtil.openUrlInBrowser(activity, "market://details?id=com.example.notes")
                }
                .show()
    }
}
