/*
 * A list entry that is either an image path or the footer for adding an image; itemType returns
 * 1001 for footers, else 1000.
 */
package me.thedaybefore.memowidget.core.data

import com.chad.library.adapter.base.entity.MultiItemEntity

class BackgroundCollectionItem(
  var backgroundImagePath: String? = null,
  var isFooter: Boolean = false
) : MultiItemEntity {

  override val itemType: Int
    get() = if (isFooter) TYPE_ADD_IMAGE_FOOTER else TYPE_IMAGE_PATH

  companion object {
    const val TYPE_IMAGE_PATH: Int = 1000
    const val TYPE_ADD_IMAGE_FOOTER: Int = 1001
  }
}
