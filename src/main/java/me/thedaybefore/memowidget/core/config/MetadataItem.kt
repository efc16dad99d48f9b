/*
 * Holds a single nullable description string, with no Gson name annotation on it.
 */
package me.thedaybefore.memowidget.core.config

data class MetadataItem (
    var description : String?,

)
