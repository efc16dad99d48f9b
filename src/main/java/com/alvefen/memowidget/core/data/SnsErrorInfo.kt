/*
 * A mutable record of four string fields, each of which defaults to an empty string.
 */
package com.alvefen.memowidget.core.data

data class SnsErrorInfo(
    var snsName: String = "",
    var snsType: String = "",
    var snsMessage: String = "",
    var snsErrorCode: String = "",
)
