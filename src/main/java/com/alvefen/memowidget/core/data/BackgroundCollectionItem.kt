/*
 * A list entry that is either an image path or an add-image footer.
 */
package com.alvefen.memowidget.core.data

import com.chad.library.adapter.base.entity.MultiItemEntity

class BackgroundCollectionItem(
		var backgroundImagePath: String? = null,
		var isFooter: Boolean = false): MultiItemEntity {

	/**
	 * The footer flag wins: a footer reports TYPE_ADD_IMAGE_FOOTER even when a path is set.
	 */
	override val itemType: Int get() {
		return if (isFooter) TYPE_ADD_IMAGE_FOOTER else TYPE_IMAGE_PATH
	}

	companion object {
		const val TYPE_IMAGE_PATH = 1000
		const val TYPE_ADD_IMAGE_FOOTER = 1001
	}
}
