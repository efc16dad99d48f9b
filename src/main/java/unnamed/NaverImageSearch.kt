package unnamed

import android.content.Context
import com.alvefen.memowidget.core.data.NaverSearchData
import retrofit2.Response

/**
 * Keyword image search through ImageSearchApi; the client id and secret are settings
 * (string resources), sent as headers with every call.
 */
object NaverImageSearch {
    private const val DISPLAY = "100"

    suspend fun search(context: Context, keyword: String): Response<NaverSearchData> {
        val params = HashMap<String, String>()
        params["query"] = keyword
        params["display"] = DISPLAY
        params["start"] = "1"
        params["sort"] = "sim"
        return ImageSearchApi.ApiHolder.getOrCreateService(context).searchNaverImages(
            context.getString(StringRes.image_search_client_id),
            context.getString(StringRes.image_search_client_secret),
            params
        )
    }
}
