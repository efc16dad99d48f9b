/*
 * Builds the app's networking objects: a Gson instance, an OkHttpClient and a Retrofit instance
 * aimed at the server URL taken from string resources, plus the store built from a Context and
 * Gson. createRetrofit calls buildHttpClient, so every Retrofit call goes through the
 * query-parameter interceptor and then the body-level logger. Only the converter factory is held
 * as state, and each built Retrofit reuses that one instance.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule {
    private final SafeConverterFactory safeConverterFactory;

    public ApiModule() {
        this.safeConverterFactory = new SafeConverterFactory();
    }

    public final Gson createGson() {
        return new Gson();
    }

    public final Retrofit createRetrofit(Context context) {
        // Retrofit asks converter factories in the order they were added, so the Gson factory is
        // consulted before the safe factory for each response type.
        Retrofit build = new Retrofit.Builder().baseUrl(context.getString(StringRes.app_server_url)).client(buildHttpClient(context)).addConverterFactory(GsonConverterFactory.create()).addConverterFactory(this.safeConverterFactory).build();
        return build;
    }

    public final AppStartSkipStore createRepository(Context context, Gson gson) {
        return new AppStartSkipStore(context, gson);
    }

    public static void logMessage(String message) {
        DiagnosticLog.log(message);
    }

    private final OkHttpClient buildHttpClient(Context context) {
        // Log lines go through logMessage into DiagnosticLog; the BODY level below records full
        // request and response bodies.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(ApiModule::logMessage);
        logging.level(HttpLoggingInterceptor.Level.BODY);
        long timeoutSeconds = 45;
        // The parameter interceptor is added before the logger, so the logger sees the URL after
        // the extra query parameters are attached; automatic retry on connection failure is turned
        // off.
        return new OkHttpClient.Builder().connectTimeout(timeoutSeconds, TimeUnit.SECONDS).writeTimeout(timeoutSeconds, TimeUnit.SECONDS).readTimeout(timeoutSeconds, TimeUnit.SECONDS).retryOnConnectionFailure(false).addInterceptor(new ParamInterceptor(context)).addInterceptor(logging).build();
    }
}
