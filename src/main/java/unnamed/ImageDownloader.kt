package unnamed

import android.content.Context
import com.alvefen.memowidget.core.data.UnsplashDownloadUrl

/**
 * Reports a chosen photo to its download-location url (the photo site asks for one such request
 * per download) and returns the file url it answers with, or null when the request fails.
 */
object ImageDownloader {
    suspend fun downloadImage(context: Context, downloadLocation: String): UnsplashDownloadUrl? {
        val params = HashMap<String, String>()
        params["client_id"] = context.getString(StringRes.unsplash_access_key)
        val response = ImageSearchApi.ApiHolder.getOrCreateService(context)
            .fetchUnsplashDownloadUrl(downloadLocation, params)
        return if (response.isSuccessful) response.body() else null
    }
}
