/*
 * Declares a Retrofit interface for image search requests and lazily builds one shared instance of
 * it. The Naver search uses a relative path resolved against the base URL read from string
 * resources, while both Unsplash calls take their URL per call through @Url. getOrCreateService
 * builds the client only while the cached service is null and returns the same instance
 * afterwards, so the Context and base URL from that first call are the ones kept. Each request
 * passes RequestUrlInterceptor and then a logging interceptor whose output is dropped.
 */
package unnamed

import android.content.Context
import com.alvefen.memowidget.core.data.NaverSearchData
import com.alvefen.memowidget.core.data.UnsplashDownloadUrl
import com.alvefen.memowidget.core.data.UnsplashItem
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ImageSearchApi {
    /**
     * Relative to baseUrl (the image search server setting); the Naver credentials go in per call as headers.
     */
    @GET("v1/search/image")
    suspend fun searchNaverImages(
        @Header("X-Naver-Client-Id") id: String,
        @Header("X-Naver-Client-Secret") secret: String,
        @QueryMap params: Map<String, String>
    ): Response<NaverSearchData>

    @GET
    suspend fun fetchUnsplashItems(
        @Url url: String
    ): Response<ArrayList<UnsplashItem>>

    /**
     * Works like the call above, with params appended to that URL as query parameters.
     */
    @GET
    suspend fun fetchUnsplashDownloadUrl(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): Response<UnsplashDownloadUrl>

    class ApiHolder {
        companion object {
            /**
             * Null until the first getOrCreateService call; later calls return this same instance.
             */
            private var service: ImageSearchApi? = null

            fun getOrCreateService(context: Context): ImageSearchApi {
                if (service == null) {
                    val logging = HttpLoggingInterceptor { message ->
                        // log messages are discarded
                    }
                    // BODY level captures headers and bodies, but the lambda above ignores each
                    // message.
                    logging.setLevel(HttpLoggingInterceptor.Level.BODY)
                    //GENERAL HTTP CLIENT BUILDER CLASS
                    val clientOkHttpBuilder = OkHttpClient.Builder()
                     // Connect, read and write are each limited to 10 seconds, and with
                     // retryOnConnectionFailure off a failed connection is reported as an
                     // IOException instead of being retried.
                     clientOkHttpBuilder.writeTimeout(10, TimeUnit.SECONDS)
                         .connectTimeout(10, TimeUnit.SECONDS)
                         .readTimeout(10, TimeUnit.SECONDS)
                         .retryOnConnectionFailure(false)
                         .addInterceptor(RequestUrlInterceptor())
                         .addInterceptor(logging)
                    val retrofit = Retrofit.Builder()
                        .baseUrl(context.getString(StringRes.image_search_base_url))
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(clientOkHttpBuilder.build())
                        .build()
                    service = retrofit.create(ImageSearchApi::class.java)
                }
                return service!!
            }

            class RequestUrlInterceptor: Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                    val request = chain.request()
                    // The builder gets no edits before build, so the forwarded request carries the
                    // same URL as the incoming one.
                    val httpUrl: HttpUrl.Builder = request.url.newBuilder()
                    val newRequest: Request = request.newBuilder()
                        .url(httpUrl.build())
                        .build()
                    return chain.proceed(newRequest)
                }
            }
        }
    }
}
