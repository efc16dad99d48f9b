package unnamed

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET

/**
 * The app server's calls, on the Retrofit that ApiModule builds (the app_server_url setting;
 * ParamInterceptor adds mode, lang, version and platform to every call).
 */
class ApiService(retrofit: Retrofit) {

    private interface Calls {
        @GET("notice/list")
        suspend fun getNotices(): Response<List<Item>>
    }

    private val calls: Calls = retrofit.create(Calls::class.java)

    /** The published notices, newest first. */
    suspend fun getNotices(): Response<List<Item>> = calls.getNotices()
}
