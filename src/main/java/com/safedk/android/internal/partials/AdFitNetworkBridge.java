/*
 * Static wrappers around an ad network's calls on URLConnection, HttpURLConnection and WebView.
 * Each wrapper logs the call and passes the URL, stream, headers or page data to
 * CreativeInfoManager under one fixed network identifier string, then performs the real operation.
 * urlConnectionGetInputStream can return a replacement stream. When that stream is an f_2 on an
 * HTTP connection, the pair is stored in NetworkBridge.a, so httpUrlConnectionDisconnect can
 * remove it and call its a() before disconnecting. The WebView wrappers also pass the view to
 * SafeDKWebAppInterface before loading.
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
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class AdFitNetworkBridge {

    public static InputStream urlConnectionGetInputStream(URLConnection targetInstance) throws IOException {
        Logger.d("AdFitNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AdFitNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        String url = targetInstance.getURL().toString();
        Logger.d("SafeDKNetwork", "urlConnectionGetInputStream : " + url);
        // Headers are read before the body stream is opened, and both are handed to the manager
        // together below.
        Map<String, List<String>> headers = targetInstance.getHeaderFields();
        InputStream originalStream = null;
        // An error from getInputStream is logged and then rethrown to the caller.
        try {
            originalStream = targetInstance.getInputStream();
        } catch (Throwable ex) {
            Logger.d("SafeDKNetwork", "Exception in urlConnectionGetInputStream : " + ex.getMessage());
            // Rethrowing a caught Throwable compiles under the IOException clause because the try
            // block can throw only IOException or unchecked exceptions.
            throw ex;
        }
        // The caller receives whatever this call returns for the original stream, which need not
        // be the object getInputStream produced.
        InputStream trackingStream = CreativeInfoManager.a("com.kakao.adfit", url, originalStream, headers);
        // Only an HTTP connection paired with an f_2 stream is recorded. Other connection types,
        // or a stream of another class, are returned without an entry.
        if (targetInstance instanceof HttpURLConnection && trackingStream instanceof f_2) {
            Logger.d("SafeDKNetwork", "following HttpURLConnection:" + targetInstance + " and stream: " + trackingStream);

            f_2 ts = (f_2) trackingStream;
            HttpURLConnection httpConnection = (HttpURLConnection) targetInstance;
            // Keyed by the connection so httpUrlConnectionDisconnect can find this stream again.
            NetworkBridge.a.put(httpConnection, ts);

            ts.a(httpConnection);
        }
        return trackingStream;
    }

    public static OutputStream urlConnectionGetOutputStream(URLConnection targetInstance) throws IOException {
        Logger.d("AdFitNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AdFitNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");
        // If getOutputStream throws, the exception reaches the caller before any logging of the
        // URL or manager call.
        OutputStream stream = targetInstance.getOutputStream();
        URL url = targetInstance.getURL();
        String spec = url.toString();
        Logger.d("SafeDKNetwork", "urlConnectionGetOutputStream url=" + spec);
        return CreativeInfoManager.a("com.kakao.adfit", spec, stream);
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection targetInstance) throws IOException {
        Logger.d("AdFitNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AdFitNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        int responseCode = targetInstance.getResponseCode();

        // proceed only for successful response codes (in 200 range)
        if (responseCode >= 200 && responseCode < 300) {
            URL url = targetInstance.getURL();
            String spec = url.toString();
            Logger.d("SafeDKNetwork", "httpUrlConnectionGetResponseCode url=" + spec);
            InputStream originalStream = targetInstance.getInputStream();
            Map<String, List<String>> headers = targetInstance.getHeaderFields();
            // The value returned here is not kept; only the response code goes back to the caller.
            CreativeInfoManager.a("com.kakao.adfit", spec, originalStream, headers);
        }
        return responseCode;
    }

    public static void httpUrlConnectionDisconnect(HttpURLConnection targetInstance) {
        Logger.d("AdFitNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AdFitNetworkBridge;->httpUrlConnectionDisconnect(Ljava/net/HttpURLConnection;)V");
        try {
            Logger.d("SafeDKNetwork", "httpUrlConnectionDisconnect");
            // Yields null for connections never recorded by urlConnectionGetInputStream or already
            // disconnected once, and the null test then skips the stream call.
            f_2 ts = NetworkBridge.a.remove(targetInstance);
            if (ts != null) {
                ts.a();
            }
        } catch (Throwable th) {
            // errors while releasing the tracked stream are ignored
        }
        // Sits outside the try, so the real disconnect happens even if the cleanup above threw.
        targetInstance.disconnect();
    }

    public static void webviewLoadUrl(WebView targetInstance, String url) {
        Logger.d("AdFitNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AdFitNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");
        Logger.d("SafeDKNetwork", "webviewLoadUrl. url: " + url + ", WebView address : " + targetInstance.toString());
        NetworkBridge.logWebviewLoadURLRequest("com.kakao.adfit", targetInstance, url);
        AdNetworkDiscovery network = CreativeInfoManager.f("com.kakao.adfit");
        // The extra manager call happens only when a network entry exists and its configuration
        // enables this flag; otherwise only the log and registration steps run.
        if (network != null && network.d().b(AdNetworkConfiguration.USE_WEBVIEW_LOADURL_AS_RESOURCE_LOADED_INDICATION)) {
            CreativeInfoManager.a(url, "com.kakao.adfit", targetInstance, "com.kakao.adfit");
        }
        SafeDKWebAppInterface.a("com.kakao.adfit", targetInstance, url);
        targetInstance.loadUrl(url);
    }

    public static void webviewLoadDataWithBaseURL(WebView targetInstance, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        Logger.d("AdFitNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/AdFitNetworkBridge;->webviewLoadDataWithBaseURL(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
        Logger.d("SafeDKNetwork", "webviewLoadDataWithBaseURL: " + baseUrl + ", WebView address : " + targetInstance.toString());
        // Unlike loadUrl, this path always reports, passing both the base URL and the raw page
        // data.
        CreativeInfoManager.a(baseUrl, data, targetInstance, "com.kakao.adfit");
        SafeDKWebAppInterface.a("com.kakao.adfit", targetInstance, data);
        targetInstance.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
