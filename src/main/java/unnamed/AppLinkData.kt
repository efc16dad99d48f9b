package unnamed

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

/**
 * Holds the data of an app link, read either from a [Bundle] or from a link [Uri].
 *
 * Web links on the known link hosts are rewritten to the memowidget:// scheme.
 */
class AppLinkData {
    companion object

    private val hosts = arrayOf("main", "web", "settings", "main", "appearance", "onboard", "notice", "firstscreen", "kakaolink", "inAppMessage")
    private var type: String? = null
    var linkUrl: String? = null
    private var imageUrl: String? = null
    private var title: String? = null
    private var tracking: String? = null

    private var key: String? = null

    /**
     * The app link URI.
     */
    var uri: Uri? = null
        @JvmName("assignUri") private set

    /**
     * A null bundle returns early and leaves every field as it was.
     */
    fun readBundle(bundle: Bundle?) {
        if (bundle == null) {
            return
        }

        // The uri is kept when the bundle has no "url"; the other fields are overwritten, with
        // null where a key is absent.
        if (bundle.getString("url") != null) {
            uri = Uri.parse(bundle.getString("url"))
        }
        type = bundle.getString("type")
        imageUrl = bundle.getString("imaegeUrl")
        linkUrl = bundle.getString("linkUrl")
        title = bundle.getString("title")
        tracking = bundle.getString("tracking")
        key = bundle.getString("key")
    }

    /**
     * Whether the URI is a non-web link whose host is one of the known app hosts.
     */
    val isAppLink: Boolean
        get() {
            // A null uri gives the string "null" here.
            val uriString = uri.toString()
            if (uriString.startsWith("http")) return false

            // A uri with neither host nor path is never an app link; a null host never matches the
            // list.
            return if (TextUtils.isEmpty(uri?.host) && TextUtils.isEmpty(uri?.path))
                false
            else
                hosts.toList().contains(uri?.host)
        }

    fun setUri(uri: Uri) {
        this.uri = uri
        // Web links on the known link hosts are mapped to the app scheme
        if (uri.toString().startsWith("http://applink-one.example/app/")) {
            this.uri = Uri.parse(uri.toString().replace("http://applink-one.example/app/", "memowidget://"))
        } else if (uri.toString().startsWith("http://applink-one.example/")) {
            this.uri = Uri.parse(uri.toString().replace("http://applink-one.example/", "memowidget://"))
        }

        // This check and the query reads below use the uri argument, not the rewritten this.uri.
        if (uri.toString().startsWith("http://applink-two.example/app/")) {
            this.uri = Uri.parse(uri.toString().replace("http://applink-two.example/app/", "memowidget://"))
        } else if (uri.toString().startsWith("http://applink-two.example/")) {
            this.uri = Uri.parse(uri.toString().replace("http://applink-two.example/", "memowidget://"))
        }

        type = uri.getQueryParameter("type")
        imageUrl = uri.getQueryParameter("imaegeUrl")
        linkUrl = uri.getQueryParameter("linkUrl")
        title = uri.getQueryParameter("title")
        tracking = uri.getQueryParameter("tracking")
        key = uri.getQueryParameter("key")
    }
}
