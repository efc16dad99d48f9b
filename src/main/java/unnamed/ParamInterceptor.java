/*
 * OkHttp interceptor that adds query parameters for mode, language, app version and platform to
 * each outgoing request before passing it on. Any exception thrown during this, including a
 * network failure inside chain.proceed, is logged and turned into a made-up HTTP 500 response with
 * a plain-text body, so callers get a response instead of an exception.
 */
package unnamed;

import android.content.Context;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ParamInterceptor implements Interceptor {
    final Context context;

    public ParamInterceptor(Context context2) {
        this.context = context2;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) {
        Request request = chain.request();
        HttpUrl.Builder httpBuilder = request.url().newBuilder();
        try {
            // When environment is 1 the mode is "dev"; any other value gives "live".
            if (AppBuildFlags.environment == 1) {
                // addQueryParameter appends to the query, so a "mode" already on the URL is kept
                // and a second one is added.
                httpBuilder.addQueryParameter("mode", "dev");
            } else {
                httpBuilder.addQueryParameter("mode", "live");
            }
            httpBuilder.addQueryParameter("lang", LocaleUtils.getLanguageCode());
            httpBuilder.addQueryParameter("version", AppVersionProvider.getVersion(this.context));
            httpBuilder.addQueryParameter("platform", "");
            request = request.newBuilder().url(httpBuilder.build()).build();
            Response response = chain.proceed(request);
            return response;
        } catch (Exception exception) {
            StringBuilder sb = new StringBuilder();
            sb.append("error call -> ");
            HttpUrl url = request.url();
            sb.append(url);
            DiagnosticLog.log(sb.toString());
            DiagnosticLog.logException(exception);
            // Built on the request from the chain, without the added parameters. Protocol, code,
            // message and body are all fixed values, so any failure looks like the same server
            // error.
            Response errorResponse = new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(500).message("Internal Server Error").body(ResponseBody.Companion.create(MediaType.Companion.parse("text/plain"), "No content")).build();
            return errorResponse;
        }
    }
}
