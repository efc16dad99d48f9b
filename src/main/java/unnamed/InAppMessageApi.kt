package unnamed

import com.alvefen.memowidget.clean.data.model.AdminInAppWelcomeMessageInfo
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/** The app server's in-app messages, on the Retrofit that ApiModule builds. */
interface InAppMessageApi {
    @GET("inAppMessage/{messageId}")
    suspend fun fetchInAppMessages(
        @Path("messageId") messageId: String,
        @QueryMap params: Map<String, String>
    ): Response<List<AdminInAppWelcomeMessageInfo>>
}
