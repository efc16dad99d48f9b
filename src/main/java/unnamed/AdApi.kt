package unnamed

import android.content.Context
import com.alvefen.memowidget.lib.core.data.AdMediationData
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app's ad server: the network order of each ad place (mediation data) and the report of a new
 * install. Its address is the app_server_url setting. Calls run on the caller's coroutine and throw
 * when the server cannot be reached.
 */
object AdApi {

    private interface AdService {
        @GET("ad/mediation")
        suspend fun getAdMediation(
            @Query("packageName") packageName: String,
            @Query("lang") lang: String,
            @Query("platform") platform: String,
        ): Response<AdMediationData?>

        @POST("ad/install")
        suspend fun postInstall(
            @Query("packageName") packageName: String,
            @Query("deviceId") deviceId: String,
        ): Response<ResponseBody>
    }

    @Volatile
    private var service: AdService? = null

    private fun service(context: Context): AdService {
        return service ?: ApiFactory.appServer(context).create(AdService::class.java).also { service = it }
    }

    suspend fun fetchAdMediation(context: Context): Response<AdMediationData?> =
        service(context).getAdMediation(context.packageName, LocaleUtils.getLanguageCode(), "android")

    suspend fun fetchInstallTracking(context: Context): Response<ResponseBody> =
        service(context).postInstall(context.packageName, AppVersionProvider.getDeviceId(context))
}
