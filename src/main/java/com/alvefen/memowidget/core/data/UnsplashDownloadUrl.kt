package com.alvefen.memowidget.core.data

/**
 * Reply of a photo's download-location request: url is the file to fetch.
 */
data class UnsplashDownloadUrl(
    var url: String? = null
)
