package unnamed

import android.content.Context
import com.alvefen.memowidget.core.data.BaseResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app server's sync call: after this device merged the user's data, the server sets a refresh
 * request (forceRefresh) on the user's other devices, which they hear through their device
 * listener. The server's address is the app_server_url setting.
 */
object FirebaseStorageHelper {

    private interface SyncService {
        @POST("sync/refresh")
        fun requestRefresh(
            @Query("userId") userId: String,
            @Query("deviceId") deviceId: String,
        ): Call<BaseResult>
    }

    @Volatile
    private var service: SyncService? = null

    private fun service(context: Context): SyncService {
        return service ?: ApiFactory.appServer(context).create(SyncService::class.java).also { service = it }
    }

    /** Asks the server to refresh the user's devices other than deviceId; the answer goes to callback. */
    fun requestRefresh(context: Context, userId: String, deviceId: String, callback: Callback<BaseResult>) {
        service(context.applicationContext).requestRefresh(userId, deviceId).enqueue(callback)
    }
}
