/*
 * Gson-mapped config holding optional search settings and a list of Unsplash image items.
 */
package com.alvefen.memowidget.core.config

import com.google.gson.annotations.SerializedName

data class BackgroundsConfig(
    @SerializedName("search")
    var search: SearchItems? = null,
    @SerializedName("unsplashImage")
    var unsplashImage: List<UnsplashImageItem>? = null
)
