/*
 * Banner data with image, link, title, type and optional tracking; companion constants list the
 * known type strings.
 */
package me.thedaybefore.memowidget.core.data

data class BannerItem(
    val imageUrl: String,
    val linkUrl: String,
    val title: String,
    val type: String,
    var tracking: String? = null
){
    companion object {
        val TYPE_WEBVIEW = "webview" // 웹뷰 열기
        val TYPE_DEEPLINK = "deeplink" // 딥링크 열기
        val TYPE_ONBOARD = "onboard" // 온보딩 열기
    }
}
