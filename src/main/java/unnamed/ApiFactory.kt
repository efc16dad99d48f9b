package unnamed

import android.content.Context
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The app server's Retrofit, shared by the objects that call it, and its account calls; the
 * server's address is the app_server_url setting.
 */
object ApiFactory {

    interface AccountApi {
        /** Deletes the user's account and cloud data on the server; the reason is free text. */
        @POST("users/{userId}/withdraw")
        fun withdraw(@Path("userId") userId: String, @Body body: Map<String, String>): Call<Void>
    }

    @Volatile
    private var appServer: Retrofit? = null

    @Volatile
    private var accountApi: AccountApi? = null

    fun appServer(context: Context): Retrofit {
        return appServer ?: Retrofit.Builder()
            .baseUrl(context.getString(StringRes.app_server_url))
            .addConverterFactory(GsonConverterFactory.create(JsonProvider.getGson()))
            .build()
            .also { appServer = it }
    }

    fun accountApi(context: Context): AccountApi {
        return accountApi ?: appServer(context).create(AccountApi::class.java).also { accountApi = it }
    }
}
