package unnamed

import android.content.Context
import com.alvefen.memowidget.core.data.UnsplashItem
import java.util.ArrayList
import retrofit2.Response

/**
 * Photos of one background collection. A collection url from the config that is not absolute
 * resolves against the image search server's base url.
 */
object UnsplashRequests {
    suspend fun fetch(context: Context, url: String): Response<ArrayList<UnsplashItem>> {
        return ImageSearchApi.ApiHolder.getOrCreateService(context).fetchUnsplashItems(url)
    }
}
