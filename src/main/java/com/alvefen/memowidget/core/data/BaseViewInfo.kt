/*
 * Base for view descriptions with optional padding, margin and tags; containsTag returns false
 * when tags is null.
 */
package com.alvefen.memowidget.core.data

abstract class BaseViewInfo(
    open var padding: PaddingInfo? = null,
    open var margin: MarginInfo? = null,
    open var tags: List<String>? = null
) {

    fun containsTag(tagName: String): Boolean {
        return tags?.contains(tagName) ?: false
    }

}
