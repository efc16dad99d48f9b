/*
 * Loads a MoPub banner ad into a WebView whose content comes from the ad's server extras: either
 * Base64-encoded HTML or a URL with placeholders filled in. load builds a ClickTracker and a
 * WebView, then calls initWebview, which configures the view, picks the content and installs a
 * WebViewClient. That client turns page completion into delayed load and impression callbacks on a
 * background coroutine scope, and turns errors into a failure callback. The shared flags
 * loadFailed and adLoadReported keep these callbacks from firing out of order or twice. Touches
 * feed the tracker, and a navigation counts as a click only when the tracker saw one; onInvalidate
 * cancels pending jobs and destroys the view.
 */
package me.thedaybefore.common.mediation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Message
import android.text.TextUtils
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.mopub.common.LifecycleListener
import com.mopub.common.Preconditions
import com.mopub.common.logging.MoPubLog
import com.mopub.common.util.Views
import com.mopub.mobileads.AdData
import com.mopub.mobileads.BaseAd
import com.mopub.mobileads.MoPubErrorCode
import common.app.config.debug.DebugFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.thedaybefore.memowidget.core.helper.HelperUtils
import me.thedaybefore.memowidget.core.util.DisplayUtils
import me.thedaybefore.memowidget.core.util.ResourceUtils
import unnamed.DebugLog

class WebViewMediationBanner : BaseAd() {

    companion object {
        private val TAG = WebViewMediationBanner::class.java.simpleName
        /**
         * Sizes inside this range are a fraction of the container width; any other non-zero size
         * goes through DisplayUtils.dpToPx in handleLoadSuccess.
         */
        private val SIZE_RANGE = 0.00001f..10f

        private const val URL_KEY = "url"
        private const val HTML_KEY = "html"
        private const val SIZE_KEY = "size"
        private const val BACKGROUND_COLOR_KEY = "backgroundColor"
        private const val IS_ADVERTISEMENT_KEY = "isAdvertisement"
        private const val PAGE_KEY = "page"
        private const val AD_ID_PLACEHOLDER = "{adId}"
        private const val APP_ID_PLACEHOLDER = "{appId}"
    }

    private var webView: WebView? = null
    private var adNetworkId: String? = null
    private var loadedUrl: String? = null
    private var gestureDetector: ClickTracker? = null
    /**
     * Set by reportLoadFailure; the pending page-finished job reads it after each wait and skips
     * its callbacks once it is true.
     */
    private var loadFailed = false
    private var pageFinishedCount = 0
    /**
     * Becomes true on the first reported load and is never reset. After that, later page finishes
     * (including those after onResume reloads) report nothing, and the legacy onReceivedError
     * overload and main-frame HTTP errors stop reporting failure.
     */
    private var adLoadReported = false
    /**
     * Jobs run on Dispatchers.Default, so the Thread.sleep waits in onPageFinished block a
     * background thread rather than the UI thread.
     */
    private val adScope = CoroutineScope(Dispatchers.Default)

    /**
     * Parsed from the size extra; stays 0 when the extra is absent or unparseable, and 0 leaves
     * the container height untouched.
     */
    private var sizeRatio = 0f
    private var placement="banner"

    init {
        DebugLog.log(":::::::mopub WebViewMediationBanner")
    }


    override fun getAdNetworkId(): String {
        return adNetworkId ?: ""
    }

    override fun getAdView(): View? {
        return webView
    }

    override fun getLifecycleListener(): LifecycleListener? {
        return object : LifecycleListener {
            override fun onCreate(activity: Activity) {}

            override fun onStart(activity: Activity) {}

            override fun onPause(activity: Activity) {
                if (webView != null) webView?.stopLoading()
            }

            /**
             * A reload makes onPageFinished run again; the load and impression callbacks are
             * still reported only once per ad.
             */
            override fun onResume(activity: Activity) {
                if (webView != null) webView?.reload()
            }

            override fun onBackPressed(activity: Activity) {}
            override fun onStop(activity: Activity) {}
            override fun onDestroy(activity: Activity) {}

            override fun onRestart(activity: Activity) {}
        }
    }

    /**
     * Fills {adId} and {appId} through UrlPlaceholders. Each contains check looks at the original
     * url, while the second replace works on the already-replaced string, so a URL holding both
     * tokens gets both filled. A URL with neither token comes back unchanged.
     */
    fun getExtraReplacedUrl(context: Context, url: String): String {
        var replacedUrl = url
        if (url.contains(AD_ID_PLACEHOLDER)) {
            replacedUrl = url.replace(AD_ID_PLACEHOLDER, UrlPlaceholders.getAdId(context))
        }
        if (url.contains(APP_ID_PLACEHOLDER)) {
            replacedUrl = replacedUrl.replace(APP_ID_PLACEHOLDER, UrlPlaceholders.getAppId(context))
        }
        DebugLog.log(":::::getExtraReplacedUrl=${replacedUrl}")
        return replacedUrl
    }

    fun openUrl(context: Context, url: String) {
        // Adding CATEGORY_BROWSABLE and clearing component and selector lets the intent resolve
        // only to activities that accept browsable VIEW links; with no such activity the exception
        // is swallowed and the click opens nothing.
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        i.addCategory(Intent.CATEGORY_BROWSABLE)
        i.component = null
        i.selector = null
        try {
            context.startActivity(i)
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * Requires webView to be set first, as load does, because every access uses !!.
     */
    fun initWebview(context: Context, extras: Map<String, String>, adData: AdData) {
        if (DebugFlags.isWebDebuggingEnabled()) WebView.setWebContentsDebuggingEnabled(true)
        attachTouchListener(webView!!)
        webView!!.setPadding(0, 0, 0, 0)
        webView!!.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView!!.isVerticalScrollBarEnabled = false
        webView!!.isHorizontalScrollBarEnabled = false

        webView!!.overScrollMode = View.OVER_SCROLL_NEVER
        webView!!.settings.javaScriptEnabled = true
        webView!!.settings.domStorageEnabled = true


        val sizeStr = extras[SIZE_KEY]
        val interactUrl = extras[URL_KEY]
        val mimeType = extras[HTML_KEY]
        val placementTmp = extras[PAGE_KEY]
        // Only the value "more" changes later behavior, by choosing the container resource in
        // handleLoadSuccess.
        placement = placementTmp ?: "banner"

        // Any value other than the exact string "true" exempts the ad from hiding.
        var isAdvertisement = extras[IS_ADVERTISEMENT_KEY] ?: "true"

        // When ads are hidden, failure is reported before any content loads or the client is
        // installed, so no load or impression is reported.
        if(HelperUtils.shouldHideAds(context) && isAdvertisement=="true" ){
            reportLoadFailure()
            return
        }

        try {
            // A non-numeric size such as "abc" throws NumberFormatException, which is caught and
            // leaves sizeRatio at 0.
            if (!sizeStr.isNullOrEmpty()) this.sizeRatio = sizeStr.toFloat()
        } catch (e: Exception) {
            //ignore
        }


        val backgroundColor = extras[BACKGROUND_COLOR_KEY]

        if (!backgroundColor.isNullOrEmpty()) {
            webView!!.setBackgroundColor(Color.parseColor(backgroundColor))
        }

        // The html extra takes precedence over url; with neither extra, nothing is loaded.
        if (!TextUtils.isEmpty(mimeType)) {

            // The decoded bytes are read as UTF-8 HTML and passed to loadData with a matching
            // charset.
            val data = Base64.decode(mimeType!!, Base64.DEFAULT)
            DebugLog.log("::ad html=${String(data, Charsets.UTF_8)}")
            webView!!.loadData(String(data, Charsets.UTF_8), "text/html; charset=utf-8", "utf-8")

        } else if (!TextUtils.isEmpty(interactUrl)) {
            DebugLog.log("::ad Url=${interactUrl!!}")
            loadedUrl = getExtraReplacedUrl(context, interactUrl!!)
            webView!!.loadUrl(loadedUrl!!)
        }


        webView!!.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Counted only for logging.
                pageFinishedCount++
                DebugLog.log("::onPageFinished" + url+ " "+pageFinishedCount)
                DebugLog.log("::::isLoadErrorCalled" + loadFailed)
                // onPageFinished can run more than once for one ad, for example after redirects or
                // a reload, and each run starts this job again. Load and impression are reported
                // 50 ms apart, and loadFailed is read on the main thread after each wait, so a
                // failure reported in between suppresses the later callbacks. Only the first job
                // that reports the load also reports the impression.
                adScope.launch {
                    var reportedHere = false
                    Thread.sleep(50)
                    withContext(Dispatchers.Main) {
                        if (!loadFailed && !adLoadReported) {
                            adLoadReported = true
                            reportedHere = true
                            DebugLog.log(":::::interactLoad" + loadFailed)
                            reportAdLoaded()
                        }
                    }

                    Thread.sleep(50)
                    withContext(Dispatchers.Main) {
                        if (reportedHere && !loadFailed) {
                            DebugLog.log("::::interactImpression" + loadFailed)
                            handleLoadSuccess(context)
                        }
                    }
                }

            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                DebugLog.log("::onPageStarted$url")
            }

            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                DebugLog.log("::onReceivedError$description")
                // This legacy overload reports failure for any error until a load has been
                // reported; the newer overload below only logs.
                if (!adLoadReported) reportLoadFailure()
                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse?
            ) {
                // Errors on subresources such as images are ignored; only the main document can
                // fail the ad.
                if (request.isForMainFrame && !adLoadReported) reportLoadFailure()
                if(DisplayUtils.isDebugMode())
                    DebugLog.log("::onReceivedHttpError" + errorResponse?.getStatusCode())
                super.onReceivedHttpError(view, request, errorResponse)

            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError?
            ) {
                if (DebugFlags.isLogEnabled()) {
                    DebugLog.log("::onReceivedError" + error?.description)
                }
                super.onReceivedError(view, request, error)
            }

            override fun onTooManyRedirects(
                view: WebView,
                cancelMsg: Message,
                continueMsg: Message
            ) {
                // Reports failure even after a load was already reported, unlike the error
                // handlers above.
                reportLoadFailure()
                DebugLog.log("::onTooManyRedirects")
                super.onTooManyRedirects(view, cancelMsg, continueMsg)
            }

            // Returning true in both branches keeps every navigation out of this WebView. A URL is
            // opened externally only when the tracker recorded a click, and the tracker is reset
            // so that one tap opens one link.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                DebugLog.log("::shouldOverrideUrlLoading$url")
                if (isClickDetected()) {
                    DebugLog.log("::Clicked shouldOverrideUrlLoading$url")
                    handleClick(url, context)
                    gestureDetector?.reset()
                    return true
                } else {
                    DebugLog.log("::Non Clicked shouldOverrideUrlLoading$url")
                }
                return true;
            }
        }


    }


    override fun load(context: Context, adData: AdData) {
        DebugLog.log(":::::mopub WebviewMediationBanner")
        Preconditions.checkNotNull(context)
        Preconditions.checkNotNull(adData)
        // Impressions and clicks are reported manually, from handleLoadSuccess and handleClick.
        setAutomaticImpressionAndClickTracking(false)

        val extras = adData.extras

        // The tracker must exist before initWebview attaches the touch listener, since onTouch
        // dereferences it with !!.
        gestureDetector = ClickTracker(context)
        webView = WebView(context)


        initWebview(context, extras, adData)

        MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.LOAD_ATTEMPTED, TAG)
    }


    fun attachTouchListener(view: View) {

        view.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                return this@WebViewMediationBanner.onTouch(view, event)
            }
        })
    }

    private fun onTouch(v: View, event: MotionEvent): Boolean {
        gestureDetector!!.onTouchEvent(event)
        // ask the Android framework to keep sending event to the web page
        return false
    }

    private fun handleClick(url: String, context: Context) {

        // Without an interaction listener, the click is neither reported nor opened.
        if (mInteractionListener != null) {
            mInteractionListener.onAdClicked()
            DebugLog.log("::OnClick Mopub 2" + url!!)
            MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.CLICKED, TAG)
            openUrl(context, url);
        }


    }


    private fun handleLoadSuccess(context: Context) {
        // Placement "more" uses a different holder view; every other placement uses adHolder.
        val resourceName = if(placement=="more") "mopubBusinessHolder" else "adHolder"
        DebugLog.log("resourceName=$resourceName")
        // 0 means no resource has that name; the resize is then skipped, but the impression is
        // still reported below.
        val layout = ResourceUtils.getIdentifier(context, resourceName);

        if (context is Activity && layout!=0) {
            val container: View? = context.findViewById(layout)
            var height = 0f;
            // sizes inside SIZE_RANGE are a ratio of the container width, others are converted from dp
            if (sizeRatio==0f)height = 0f
            else if (SIZE_RANGE.contains(sizeRatio)) {
                // For example, size "0.5" with a container 1080 px wide gives a height of 540 px;
                // a missing container gives 0, so no resize happens.
                height = (container?.width ?: 0) * sizeRatio
            } else height = DisplayUtils.dpToPx(
                sizeRatio,
                context
            )


            // A non-positive result leaves the existing layout height as it is.
            if(height>0f) {
                container?.layoutParams?.height = height.toInt()
                DebugLog.log(":::applied height" + container?.layoutParams?.height)
            }
        }

        mInteractionListener?.onAdImpression()

        MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.LOAD_SUCCESS, TAG)
    }


    private fun reportAdLoaded() {
        mLoadListener?.onAdLoaded()
        MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.LOAD_SUCCESS, TAG)
    }


    /**
     * Sets loadFailed before notifying, so a pending page-finished job sees it and suppresses its
     * remaining callbacks.
     */
    private fun reportLoadFailure() {
        loadFailed = true;
        MoPubLog.log(
            getAdNetworkId(),
            MoPubLog.AdapterLogEvent.LOAD_FAILED,
            TAG,
            MoPubErrorCode.HTML_LOAD_ERROR,
            MoPubErrorCode.HTML_LOAD_ERROR
        )
        mLoadListener?.onAdLoadFailed(MoPubErrorCode.HTML_LOAD_ERROR)
        mInteractionListener?.onAdFailed(MoPubErrorCode.HTML_LOAD_ERROR)
    }

    override fun onInvalidate() {
        // Cancelling the scope makes a pending job's next withContext throw CancellationException,
        // so no load or impression callback follows invalidation.
        adScope.cancel()
        if (webView != null) {
            Views.removeFromParent(webView);
            webView?.destroy()
            webView = null
        }

    }

    fun isClickDetected(): Boolean {
        // False when no tracker exists.
        return gestureDetector?.isClicked()?:false
    }

    /**
     * No SDK setup happens here; always returns true.
     */
    override fun checkAndInitializeSdk(launcherActivity: Activity, adData: AdData): Boolean {
        return true;
    }
}
