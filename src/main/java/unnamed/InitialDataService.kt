package unnamed

import android.content.Context
import com.alvefen.memowidget.core.data.InitialData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The app server's start-up data (minimum and recommended app versions, notice). Its address is
 * the app_server_url setting. The call runs on the caller's coroutine and throws when the server
 * cannot be reached.
 */
object InitialDataService {

    private interface InitialDataApi {
        @GET("app/initial")
        suspend fun getInitialData(
            @Query("packageName") packageName: String,
            @Query("lang") lang: String,
            @Query("platform") platform: String,
        ): Response<InitialData?>
    }

    @Volatile
    private var api: InitialDataApi? = null

    private fun api(context: Context): InitialDataApi {
        return api ?: ApiFactory.appServer(context).create(InitialDataApi::class.java).also { api = it }
    }

    suspend fun fetchInitialData(context: Context): Response<InitialData?> =
        api(context).getInitialData(context.packageName, LocaleUtils.getLanguageCode(), "android")
}
