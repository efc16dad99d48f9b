package unnamed

import android.content.Context
import com.alvefen.memowidget.core.data.BaseResult
import com.alvefen.memowidget.core.data.BodyDevice
import retrofit2.Call
import retrofit2.Callback
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The app server's device call: reports the device a user uses now. The server's address is the
 * app_server_url setting.
 */
object DeviceApi {

    private interface DeviceService {
        @POST("device/update")
        fun updateDevice(@Body body: BodyDevice): Call<BaseResult>
    }

    @Volatile
    private var service: DeviceService? = null

    private fun service(context: Context): DeviceService {
        return service ?: ApiFactory.appServer(context).create(DeviceService::class.java).also { service = it }
    }

    /** Sends the user's current device to the server; the answer goes to callback. */
    fun updateDevice(context: Context, userId: String, deviceId: String, callback: Callback<BaseResult>) {
        service(context.applicationContext).updateDevice(BodyDevice(deviceId, userId)).enqueue(callback)
    }
}
