/*
 * Holds one banner's html, photo URL, title and link; every field may be null.
 */
package com.alvefen.memowidget.data

data class MoreBannerItem(
    var html: String? = null,
    var photoURL: String? = null,
    var title: String? = null,
    var url: String? = null,
)
