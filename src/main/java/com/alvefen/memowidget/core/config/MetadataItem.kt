/*
 * Holds a nullable description string with no default, so callers must pass it.
 */
package com.alvefen.memowidget.core.config

data class MetadataItem(
    var description: String?
)
