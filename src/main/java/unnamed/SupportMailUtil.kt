/*
 * Builds and sends support and feedback emails, opens links in a browser or custom tab, and shares
 * a KakaoTalk template, all through one shared instance. The support path runs in a main-thread
 * coroutine. A database and run-history diagnostic block is collected on the IO dispatcher under a
 * four-second limit, then combined with device, app, network and user details into the mail body
 * and handed to an ACTION_SEND chooser. Each stage has its own fallback, so a failed diagnostic,
 * body format or intent falls back to a shorter text, then a mailto intent, then a toast. Activity
 * launches go through companion helpers that log the call and skip null targets.
 */
package unnamed


import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import com.alvefen.memowidget.db.RoomDataManager
import com.kakao.sdk.link.LinkClient
import com.kakao.sdk.link.model.LinkResult
import com.safedk.android.utils.Logger
import java.time.OffsetDateTime
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Holds no per-call state, and the private constructor means callers reach it only through the
 * companion's instance.
 */
class SupportMailUtil private constructor() {

    /**
     * Runs on the main dispatcher so the chooser and toast are shown from the main thread, while
     * the diagnostic step suspends onto IO. If building the body or starting the intent throws, or
     * the coroutine is cancelled, a context-free body from buildSupportMessage is sent instead, so
     * the user still gets a draft.
     */
    private fun launchEmailCoroutine(context: Context, userRequestText: String?) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // Only the background diagnostic lookup gets the application context; the caller's
                // context is kept for string formatting and launching the chooser.
                val safeContext = context.applicationContext
                val version = getSupportDiagnosticTextSafely(safeContext)
                val text = buildMailBody(context, userRequestText, version)
                startEmailIntent(context, text)
            } catch (exception: CancellationException) {
                DiagnosticLog.log("support email flow cancelled")
                DiagnosticLog.logThrowable(exception)
                val fallback = buildSupportMessage(userRequestText)
                startEmailIntent(context, fallback)
            } catch (exception: Exception) {
                DiagnosticLog.log("support email flow error: ${exception.javaClass.simpleName}")
                DiagnosticLog.logThrowable(exception)
                val fallback = buildSupportMessage(userRequestText)
                startEmailIntent(context, fallback)
            }
        }
    }

    /**
     * buildSupportDetails runs outside the try, so its failures reach launchEmailCoroutine's
     * handlers. A failure in formatMailBody falls back to a body that keeps the request and
     * diagnostic but drops the device, network and user lines.
     */
    private fun buildMailBody(context: Context, userRequestText: String?, version: String?): String {
        val userRequest = buildSupportDetails(context, userRequestText)
        return try {
            val text = formatMailBody(context, userRequest, version)
            text
        } catch (exception: Exception) {
            DiagnosticLog.log("support mail body error: ${exception.javaClass.simpleName}")
            DiagnosticLog.logThrowable(exception)
            formatFallbackMailBody(context, userRequest, version)
        }
    }

    private fun formatMailBody(context: Context, userRequest: String, version: String?): String {
        val appInfo = AppInfo(context)
        val deviceInfo = DeviceInfo(context)
        val networkInfo = NetworkInfo(context)
        val networkType = networkInfo.getNetworkType()
        val userId = AuthService.getUserId(context)
        val subVersion = AppVersionProvider.getVersionSuffix(context)
        // The single format argument reads like "Model (OS, API) TYPE, u:ID  SUFFIX \n
        // App:NAME(CODE) \n\nREQUEST\n\nDIAGNOSTIC", with two spaces before the version suffix.
        return context.getString(
            StringRes.supportMailBody,
            "${deviceInfo.getModel()} (${deviceInfo.getOsVersion()}, ${deviceInfo.getApiLevel()}) $networkType, u:$userId  $subVersion" +
                " \n App:${appInfo.getVersionName()}(${appInfo.getVersionCode()})" +
                " \n\n$userRequest\n\n$version",
        )
    }

    private fun formatFallbackMailBody(context: Context, userRequest: String?, version: String?): String {
        // A null or blank request adds nothing, so no empty paragraph sits between the app line
        // and the diagnostic.
        return context.getString(
            StringRes.supportMailBody,
            "App:v5.2.1(372)" +
                (if (userRequest.isNullOrBlank()) "" else "\n\n$userRequest") +
                "\n\n$version",
        )
    }

    /**
     * The result is a "[MWD1]" header line followed by the database summary and, when present, the
     * run history, joined by ", ". For example, "[MWD1]\nax_…, bx_…, …, ix_…, lx1_…, mx1_…,
     * nx1_…".
     */
    private suspend fun getSupportDiagnosticText(context: Context): String {
        val now = OffsetDateTime.now()
        val dbInfo = try {
            val diagnostic = RoomDataManager.getInstance(context).getSupportDatabaseDiagnostic()
            DiagnosticLog.log(
                "support diagnostic db status: ${if (diagnostic.hasError) "partial_error" else "ok"}",
            )
            buildDiagnosticSummary(now, diagnostic)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            DiagnosticLog.log("support diagnostic db error: ${exception.javaClass.simpleName}")
            DiagnosticLog.logThrowable(exception)
            buildFallbackDiagnostic(now)
        }
        // Blank history becomes null, so the ", " separator is skipped and the text has no
        // trailing comma.
        val versionHistory = getAppVersionHistory(context).takeIf { it.isNotBlank() }

        return buildString {
            append("[MWD1]\n")
            append(dbInfo)
            if (versionHistory != null) {
                append(", ")
                append(versionHistory)
            }
        }
    }

    private suspend fun getSupportDiagnosticTextSafely(context: Context): String {
        return try {
            // Returns null when the IO work takes longer than 4000 ms, which is logged and tagged
            // TIMEOUT.
            val diagnostic = withTimeoutOrNull(4_000L) {
                withContext(Dispatchers.IO) {
                    getSupportDiagnosticText(context)
                }
            }
            if (diagnostic != null) {
                diagnostic
            } else {
                DiagnosticLog.log("support diagnostic timeout")
                buildFallbackMessage(context, "TIMEOUT")
            }
        } catch (exception: CancellationException) {
            DiagnosticLog.log("support diagnostic cancelled")
            DiagnosticLog.logThrowable(exception)
            buildFallbackMessage(context, "TIMEOUT")
        } catch (exception: Exception) {
            DiagnosticLog.log("support diagnostic error: ${exception.javaClass.simpleName}")
            DiagnosticLog.logThrowable(exception)
            buildFallbackMessage(context, "ERROR")
        }
    }

    private fun buildFallbackMessage(context: Context, status: String): String {
        val now = OffsetDateTime.now()
        val versionHistory = getAppVersionHistory(context).takeIf { it.isNotBlank() }

        return buildString {
            append("[MWD1]\n")
            // The status is lowercased, so "TIMEOUT" becomes "ax_timeout". bx_ holds the current
            // OffsetDateTime in its default ISO-8601 text form.
            append("ax_${status.lowercase(Locale.ROOT)}, bx_$now")
            if (versionHistory != null) {
                append(", ")
                append(versionHistory)
            }
        }
    }

    private fun buildDiagnosticSummary(
        now: OffsetDateTime,
        diagnostic: RoomDataManager.SupportDatabaseDiagnostic,
    ): String {
        // Yields nine comma-separated entries: ax_ is the main list status, bx_ the timestamp, and
        // cx_ through ix_ the counts and maximum length from the diagnostic, in this fixed order.
        return listOf(
            "ax_${diagnostic.mainMemoListStatus}",
            "bx_$now",
            "cx_${diagnostic.totalMemoCount}",
            "dx_${diagnostic.visibleMemoCount}",
            "ex_${diagnostic.trashMemoCount}",
            "fx_${diagnostic.conflictMemoCount}",
            "gx_${diagnostic.groupCount}",
            "hx_${diagnostic.widgetCount}",
            "ix_${diagnostic.maxTotalMemoLength}",
        ).joinToString(", ")
    }

    /**
     * Reuses the ax_/bx_ keys of the full summary, with ax_ set to error, when the database lookup
     * throws.
     */
    private fun buildFallbackDiagnostic(now: OffsetDateTime): String {
        return listOf(
            "ax_error",
            "bx_$now",
        ).joinToString(", ")
    }

    /**
     * Asks for at most three recent runs and expands each into three entries numbered from 1. With
     * two runs it yields six entries: lx1_, mx1_, nx1_, then lx2_, mx2_, nx2_. Any exception
     * yields "", which callers treat as no history.
     */
    private fun getAppVersionHistory(context: Context): String {
        return try {
            MemoWidgetPrefs.AppPreferencesHolder.getRecentRunHistory(context, 3)
                .flatMapIndexed { index, item ->
                    val line = index + 1
                    listOf(
                        "lx${line}_${item.versionCode}",
                        "mx${line}_${item.firstRunDate}",
                        "nx${line}_${item.lastRunDate}",
                    )
                }
                .joinToString(", ")
        } catch (exception: Exception) {
            DiagnosticLog.log("support app version history error: ${exception.javaClass.simpleName}")
            DiagnosticLog.logThrowable(exception)
            ""
        }
    }

    private fun buildSupportDetails(
        context: Context,
        userRequestText: String?,
    ): String {
        // A blank request is dropped. "Hi" gives "Hi, gu_ID", while null or "  " gives just
        // "gu_ID".
        return listOfNotNull(
            userRequestText?.takeIf { it.isNotBlank() },
            buildUserTag(context),
        ).joinToString(", ")
    }

    private fun buildUserTag(context: Context): String {
        // Prefixes the stored device id with gu_, so buildSupportDetails always has at least one
        // entry.
        val userTag = MemoWidgetPrefs.getDeviceId(context)
        return "gu_${userTag}"
    }

    /**
     * Needs no Context, so it still works when context-based lookups are what failed. With request
     * "Hi" it yields the app line, "\n\nHi", then "\n\n[MWD1]\nax_error, bx_" plus the current
     * time.
     */
    private fun buildSupportMessage(userRequestText: String?): String {
        val message = StringBuilder("App:v5.2.1(372)")

        if (!userRequestText.isNullOrBlank()) {
            message.append("\n\n")
            message.append(userRequestText)
        }

        message.append("\n\n")
        message.append("[MWD1]\n")
        message.append("ax_error, bx_${OffsetDateTime.now()}")

        return message.toString()
    }

    private fun startEmailIntent(context: Context, text: String) {
        // Resolved before the try so the mailto fallback reuses the same subject.
        val title = getEmailTitleSafely(context)

        try {
            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_EMAIL, arrayOf(EMAIL_ADDRESS))
                putExtra(Intent.EXTRA_SUBJECT, title)
                putExtra(Intent.EXTRA_TEXT, text)
                // The message/rfc822 type narrows the chooser to apps that handle email.
                type = EMAIL_TYPE
            }
            // If creating or starting the chooser throws, for example when no activity handles it,
            // the mailto intent below is tried.
            startActivitySafely(context, Intent.createChooser(sendIntent, "Send Email"))
        } catch (exception: Exception) {
            DiagnosticLog.log("support email intent error: ${exception.javaClass.simpleName}")
            DiagnosticLog.logThrowable(exception)
            fallbackEmailIntent(context, title, text)
        }
    }

    private fun getEmailTitleSafely(context: Context): String {
        return try {
            getEmailTitle(context)
        } catch (exception: Exception) {
            DiagnosticLog.log("support email title error: ${exception.javaClass.simpleName}")
            DiagnosticLog.logThrowable(exception)
            "[com.alvefen.memowidget]v5.2.1"
        }
    }

    private fun fallbackEmailIntent(context: Context, title: String, text: String) {
        try {
            // ACTION_SENDTO with a mailto URI carries the recipient in the data rather than in
            // EXTRA_EMAIL.
            val fallbackIntent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:$EMAIL_ADDRESS")
                putExtra(Intent.EXTRA_SUBJECT, title)
                putExtra(Intent.EXTRA_TEXT, text)
            }
            startActivitySafely(context, fallbackIntent)
        } catch (exception: Exception) {
            DiagnosticLog.log("support email fallback intent error: ${exception.javaClass.simpleName}")
            DiagnosticLog.logThrowable(exception)
            showEmailToast(context)
        }
    }

    /**
     * Last step of the chain. Its own errors are only logged, so the support flow never throws
     * past this point.
     */
    private fun showEmailToast(context: Context) {
        try {
            Toast.makeText(context, context.getString(StringRes.emailErrorMessage), Toast.LENGTH_LONG).show()
        } catch (exception: Exception) {
            DiagnosticLog.log("support email toast error: ${exception.javaClass.simpleName}")
            DiagnosticLog.logThrowable(exception)
        }
    }

    /**
     * Sends directly, without a coroutine, diagnostics or fallbacks, and with an empty body. Any
     * exception from the launch reaches the caller.
     */
    fun launchFeedbackEmail(context: Context) {
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(EMAIL_ADDRESS))
            putExtra(Intent.EXTRA_SUBJECT, getEmailSubject(context))
            putExtra(Intent.EXTRA_TEXT, getEmptyExtraText(context))
            type = EMAIL_TYPE
        }
        startActivitySafely(context, Intent.createChooser(sendIntent, "Send Email"))
    }

    fun launchSupportEmail(context: Context) {
        launchEmailCoroutine(context, null)
    }

    private fun getEmptyExtraText(context: Context) = ""

    /**
     * Same flow as launchSupportEmail, but the given text goes into the body ahead of the user
     * tag.
     */
    fun launchSupportEmailWithText(context: Context, text: String) {
        launchEmailCoroutine(context, text)
    }

    fun shareKakaoLink(
        context: Context,
        feedTemplateId: Long,
    ) {
        // Stops with a toast when the KakaoTalk package is not installed, so the SDK call is never
        // made.
        if (!isPackageInstalled(context, "com.kakao.talk")) {
            Toast.makeText(context, context.getString(StringRes.kakaoTalkNotInstalled), Toast.LENGTH_LONG).show()
            return
        }
        // Passes one fixed key/value pair both as template arguments and as server callback
        // arguments. The result is handled by handleKakaoLinkResult.
        LinkClient.instance.customTemplate(
            context,
            feedTemplateId,
            mapOf("key1" to "value1"),
            mapOf("key1" to "value1")
        ) { result, error ->
            handleKakaoLinkResult(context, result, error)
        }
    }

    fun getEmailSubject(context: Context) =
        "[${context.getString(StringRes.mailSubjectPrefix)}]${context.getString(StringRes.feedbackMailSubject)}"

    fun getEmailTitle(context: Context) =
        "[${context.getString(StringRes.mailSubjectPrefix)}]${context.getString(StringRes.supportMailSubject)}"

    fun openUrlFallback(context: Context, url: String) {
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which maps to false.
     * Other exceptions propagate.
     */
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        val packageManager = context.packageManager
        return try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    companion object {
        /**
         * Created once when the companion is initialized and shared by all callers.
         */
        val instance: SupportMailUtil = SupportMailUtil()
        private const val EMAIL_ADDRESS = "help@support.example"
        private const val EMAIL_TYPE = "message/rfc822"

        /**
         * An error takes precedence over a result. When both are null, nothing is logged or
         * launched.
         */
        private fun handleKakaoLinkResult(selectConstructor: Context, result: LinkResult?, error: Throwable?) {
            if (error != null) {
                AppLogger.log("카카오링크 보내기 실패$error")
            } else if (result != null) {
                AppLogger.log("카카오링크 보내기 성공 ${result.intent}")
                startActivitySafely(selectConstructor, result.intent)
            }
        }

        @JvmStatic
        fun openUrlInBrowser(context: Context, url: String) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivitySafely(context, intent)
            } catch (exception: Exception) {
                DiagnosticLog.log("open url error: ${exception.javaClass.simpleName}")
                DiagnosticLog.logThrowable(exception)
            }
        }

        @JvmStatic
        fun openCustomTab(context: Context, url: String) {
            try {
                // setShowTitle(true) shows the page title in the custom tab toolbar.
                val dialogViewBindingKotlin = CustomTabsIntent.Builder().also {
                    it.setShowTitle(true)
                }.build()
                // Parsing and launching sit inside the try, so any exception from either goes to
                // openUrlFallback.
                launchUrlSafely(dialogViewBindingKotlin, context, Uri.parse(url))
            } catch (e: Exception) {
                instance.openUrlFallback(context, url)
            }
        }

        /**
         * Logs before the null check, so the log line appears even when nothing is launched.
         */
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            intent ?: return
            context.startActivity(intent)
        }

        /**
         * Mirrors startActivitySafely for custom tabs. It logs first, and a null URI returns
         * without launching.
         */
        fun launchUrlSafely(customTabsIntent: CustomTabsIntent, context: Context, uri: Uri?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V")
            uri ?: return
            customTabsIntent.launchUrl(context, uri)
        }
    }

}
