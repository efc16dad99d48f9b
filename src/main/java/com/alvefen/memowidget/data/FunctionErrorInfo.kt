/*
 * Mutable record of a status code, API path and message, each defaulting to empty.
 */
package com.alvefen.memowidget.data

data class FunctionErrorInfo(
    var statusCode: String = "",
    var apiPath: String = "",
    var message: String = "",
)
