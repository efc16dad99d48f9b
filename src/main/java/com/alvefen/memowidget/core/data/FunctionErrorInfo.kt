/*
 * Groups a status code, API path and message, all empty by default.
 */
package com.alvefen.memowidget.core.data

data class FunctionErrorInfo(
    var statusCode: String = "",
    var apiPath: String = "",
    var message: String = "",
)
