/*
 * Static wrappers around an ad network's URLConnection, HttpURLConnection and WebView calls. Each
 * wrapper logs the call, hands URLs, streams, headers or page data to CreativeInfoManager under a
 * fixed network identifier string, and then makes the real call. An f_2 stream returned for an
 * HTTP connection is stored in NetworkBridge.a, keyed by that connection, until
 * httpUrlConnectionDisconnect removes it and calls its a(). Both loadUrl overloads report alike;
 * the header map only changes which WebView.loadUrl is finally invoked.
 */
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.analytics.brandsafety.creatives.AdNetworkConfiguration;
import com.safedk.android.analytics.brandsafety.creatives.AdNetworkDiscovery;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.SafeDKWebAppInterface;
import com.safedk.android.internal.f_2;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class CaulyNetworkBridge {

    public static InputStream urlConnectionGetInputStream(URLConnection targetInstance) throws IOException {
        Logger.d("CaulyNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/CaulyNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        String url = targetInstance.getURL().toString();
        Logger.d("SafeDKNetwork", "urlConnectionGetInputStream : " + url);
        // Headers are collected before the body is opened so both can be passed to the manager in
        // one call.
        Map<String, List<String>> headers = targetInstance.getHeaderFields();
        InputStream originalStream = null;
        // A failure to open is logged and then rethrown to the caller.
        try {
            originalStream = targetInstance.getInputStream();
        } catch (Throwable ex) {
            Logger.d("SafeDKNetwork", "Exception in urlConnectionGetInputStream : " + ex.getMessage());
            // Compiles despite catching Throwable, since the try block can raise only IOException
            // or unchecked exceptions.
            throw ex;
        }
        InputStream trackingStream = CreativeInfoManager.a("com.fsn.cauly", url, originalStream, headers);
        // A non-HTTP connection, or a stream that is not an f_2, is returned without being
        // recorded for disconnect.
        if (targetInstance instanceof HttpURLConnection && trackingStream instanceof f_2) {
            Logger.d("SafeDKNetwork", "following HttpURLConnection:" + targetInstance + " and stream: " + trackingStream);

            f_2 ts = (f_2) trackingStream;
            HttpURLConnection httpConnection = (HttpURLConnection) targetInstance;
            NetworkBridge.a.put(httpConnection, ts);

            ts.a(httpConnection);
        }
        return trackingStream;
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection targetInstance) throws IOException {
        Logger.d("CaulyNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/CaulyNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        // The response code is fetched first; any IOException from it propagates before the range
        // test.
        int responseCode = targetInstance.getResponseCode();

        // proceed only for successful response codes (in 200 range)
        if (responseCode >= 200 && responseCode < 300) {
            URL url = targetInstance.getURL();
            String spec = url.toString();
            Logger.d("SafeDKNetwork", "httpUrlConnectionGetResponseCode url=" + spec);
            InputStream originalStream = targetInstance.getInputStream();
            Map<String, List<String>> headers = targetInstance.getHeaderFields();
            // The returned value is discarded; the caller receives only the response code.
            CreativeInfoManager.a("com.fsn.cauly", spec, originalStream, headers);
        }
        return responseCode;
    }

    public static void httpUrlConnectionDisconnect(HttpURLConnection targetInstance) {
        Logger.d("CaulyNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/CaulyNetworkBridge;->httpUrlConnectionDisconnect(Ljava/net/HttpURLConnection;)V");
        try {
            Logger.d("SafeDKNetwork", "httpUrlConnectionDisconnect");
            // Returns null when the connection never got a recorded stream, so a second disconnect
            // finds nothing to release.
            f_2 ts = NetworkBridge.a.remove(targetInstance);
            if (ts != null) {
                ts.a();
            }
        } catch (Throwable th) {
            // errors while releasing the tracked stream are ignored
        }
        // Outside the try, so the connection is always closed even if releasing the stream failed.
        targetInstance.disconnect();
    }

    public static void webviewLoadUrl(WebView targetInstance, String url) {
        Logger.d("CaulyNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/CaulyNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");
        Logger.d("SafeDKNetwork", "webviewLoadUrl. url: " + url + ", WebView address : " + targetInstance.toString());
        NetworkBridge.logWebviewLoadURLRequest("com.fsn.cauly", targetInstance, url);
        AdNetworkDiscovery network = CreativeInfoManager.f("com.fsn.cauly");
        // The resource-loaded report depends on both a non-null network entry and its
        // configuration flag.
        if (network != null && network.d().b(AdNetworkConfiguration.USE_WEBVIEW_LOADURL_AS_RESOURCE_LOADED_INDICATION)) {
            CreativeInfoManager.a(url, "com.fsn.cauly", targetInstance, "com.fsn.cauly");
        }
        SafeDKWebAppInterface.a("com.fsn.cauly", targetInstance, url);
        targetInstance.loadUrl(url);
    }

    public static void webviewLoadUrl(WebView targetInstance, String url, Map<String, String> additionalHttpHeaders) {
        Logger.d("CaulyNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/CaulyNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;Ljava/util/Map;)V");
        Logger.d("SafeDKNetwork", "webviewLoadUrl. url: " + url + ", WebView address : " + targetInstance.toString());
        NetworkBridge.logWebviewLoadURLRequest("com.fsn.cauly", targetInstance, url);
        AdNetworkDiscovery network = CreativeInfoManager.f("com.fsn.cauly");
        if (network != null && network.d().b(AdNetworkConfiguration.USE_WEBVIEW_LOADURL_AS_RESOURCE_LOADED_INDICATION)) {
            CreativeInfoManager.a(url, "com.fsn.cauly", targetInstance, "com.fsn.cauly");
        }
        SafeDKWebAppInterface.a("com.fsn.cauly", targetInstance, url);
        // The extra headers reach only the WebView; none of the reporting calls above receive
        // them.
        targetInstance.loadUrl(url, additionalHttpHeaders);
    }

    public static void webviewLoadData(WebView targetInstance, String data, String mimeType, String encoding) {
        Logger.d("CaulyNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/CaulyNetworkBridge;->webviewLoadData(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
        Logger.d("SafeDKNetwork", "webviewLoadData invoked, WebView address : " + targetInstance.toString() + ", data=" + data);
        // The data string is passed where the other overloads pass a URL, and all of it is also
        // written to the debug log above.
        CreativeInfoManager.a("com.fsn.cauly", data, targetInstance, "com.fsn.cauly");
        SafeDKWebAppInterface.a("com.fsn.cauly", targetInstance, data);
        targetInstance.loadData(data, mimeType, encoding);
    }
}
