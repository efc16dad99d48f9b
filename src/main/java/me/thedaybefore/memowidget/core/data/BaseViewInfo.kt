/*
 * Abstract base for view descriptions, holding optional padding, margin and tags that subclasses
 * may override.
 */
package me.thedaybefore.memowidget.core.data

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
abstract class BaseViewInfo(
    padding: PaddingInfo? = null,
    margin: MarginInfo? = null,
    tags: List<String>? = null
) {
    open var padding: PaddingInfo? = padding
    open var margin: MarginInfo? = margin
    open var tags: List<String>? = tags

    /**
     * A null tag list counts as not containing the tag.
     */
    fun containsTag(tag: String): Boolean = tags?.contains(tag) ?: false
}
