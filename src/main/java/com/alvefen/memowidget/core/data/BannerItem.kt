package com.alvefen.memowidget.core.data

/**
 * Banner item model.
 *
 * @param imageUrl The URL of the image.
 * @param linkUrl The URL of the link.
 * @param title The title of the banner.
 * @param type The type of the banner.
 */
data class BannerItem(
    val imageUrl: String,
    val linkUrl: String,
    val title: String,
    val type: String,
    var tracking: String? = null
) {
    /**
     * Known values for type; type is a plain String, so other values are not rejected.
     */
    companion object {
        val TYPE_WEBVIEW: String = "webview"
        val TYPE_DEEPLINK: String = "deeplink"
        val TYPE_ONBOARD: String = "onboard"
    }
}
