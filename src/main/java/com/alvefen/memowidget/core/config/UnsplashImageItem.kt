/*
 * Holds a collection id together with its localized display title.
 */
package com.alvefen.memowidget.core.config

import com.alvefen.memowidget.core.data.LocalizeStringObjectItem

data class UnsplashImageItem (
	val collectionId: String,
	val title: LocalizeStringObjectItem
)
