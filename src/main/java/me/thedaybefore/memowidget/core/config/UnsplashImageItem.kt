/*
 * Pairs a collection id with a localized title object.
 */
package me.thedaybefore.memowidget.core.config

import me.thedaybefore.memowidget.core.data.LocalizeStringObjectItem

data class UnsplashImageItem(
    val collectionId:String,
    val title: LocalizeStringObjectItem
)
