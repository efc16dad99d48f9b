package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.alvefen.memowidget.MemoMainActivity
import com.alvefen.memowidget.core.activities.DatabindingBaseActivity
import com.alvefen.memowidget.fragments.SubscriptionFragment
import com.alvefen.memowidget.notice.FirestoreNoticeListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DeeplinkHelper {
    private var pendingDeeplink: DeeplinkData? = null

    @JvmStatic
    fun handleDeeplinkIfValid(activity: DatabindingBaseActivity, deeplink: DeeplinkData?) {
        if (deeplink != null && deeplink.isAppLink) handleDeeplink(activity, deeplink)
    }

    @JvmStatic
    fun handleDeeplink(activity: DatabindingBaseActivity, deeplink: DeeplinkData) {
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
                val code = uri.pathSegments?.getOrNull(0) ?: "0"
                LinkHelper.shareKakaoLink(activity, code.toLong())
            }
            "main" -> uri.pathSegments?.getOrNull(0)
            "settings" -> uri.pathSegments?.getOrNull(0)
            "inAppMessage" -> {
                try {
                    val messageId = Uri.parse(deeplink.uri.toString()).pathSegments.firstOrNull()

                    if (messageId != null) {
                        CoroutineScope(Dispatchers.Main).launch {
                            val fcmData = InAppMessageRequest(
                                    onboardingSkipped = if (PrefsHelper.isOnboardSkipped(activity)) "0" else "1",
                                    messageId = messageId
                            )
                            val inAppMessageApi: InAppMessageApi = ApiModule().createRetrofit(activity).create(InAppMessageApi::class.java)

                            val response = inAppMessageApi.fetchInAppMessages(messageId, fcmData.toMap())
                            if (response.isSuccessful) {
                                val messages = response.body()
                                val message = messages?.firstOrNull()
                                message?.let {
                                    it.displayFrequency = "always"
                                    WelcomeSheetHelper.showWelcomeSheet(activity, it, false, null)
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
        if (LockScreenHelper.isLockScreenEnabled(activity)) {
            DeepLinkLauncher.openFirstSettingSafely(activity)
        } else {
            ActivityNavigator.openFirstScreen(activity)
        }
    }

    private fun handleOnboard(activity: DatabindingBaseActivity, uri: Uri) {
        val segments = uri.pathSegments

        if (segments?.getOrNull(0) == "subscription") {
            ActivityNavigator.open(activity, SubscriptionFragment::class.java, 30312)
        }
    }


    private fun openWeb(activity: DatabindingBaseActivity, uri: Uri, deeplink: DeeplinkData) {
        val type = uri.getQueryParameter("type")
        deeplink.linkUrl = uri.getQueryParameter("url")
        when (type) {
            "inWeb" -> LinkHelper.openCustomTab(activity, deeplink.linkUrl)
            "outWeb" -> LinkHelper.openUrlInBrowser(activity, deeplink.linkUrl)
            "promotion" -> LinkHelper.openUrlFallback(activity, deeplink.linkUrl)
        }
    }


    @JvmStatic
    fun storeFromIntent(intent: Intent?) {
        if (intent != null) {
            val fromUri = fromUri(intent.data)
            if (fromUri != null && fromUri.isAppLink) {
                pendingDeeplink = fromUri
            }

            val fromBundle = fromBundle(intent.extras)
            if (fromBundle != null && fromBundle.isAppLink) {
                pendingDeeplink = fromBundle
            }
        }
    }

    @JvmStatic
    fun fromUri(uri: Uri?): DeeplinkData? {
        if (uri == null) return null
        return DeeplinkData().apply { this.uri = uri }
    }


    @JvmStatic
    fun fromBundle(bundle: Bundle?): DeeplinkData? {
        if (bundle == null) return null
        val data = DeeplinkData()
        data.readBundle(bundle)
        return data
    }

    fun handlePending(activity: MemoMainActivity) {
        pendingDeeplink?.let {
            handleDeeplinkIfValid(activity, it)
            pendingDeeplink = null
        }
    }


    // Unsupported deeplink: shows a dialog whose positive button opens the store page.
    fun handleFallback(activity: DatabindingBaseActivity) {
        DialogStyler.style(cv2.d(activity))
                .H(R.string.title_deeplink_unsupported)
                .A(R.string.message_deeplink_unsupported)
                .u(R.string.open_play_store)
                .x { _, _ ->
                    LinkHelper.openUrlInBrowser(activity, "market://details?id=com.example.notes")
                }
                .E()
    }
}
