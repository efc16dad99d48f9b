/*
 * Bundles an error's status code, API path and message, all empty by default.
 */
package me.thedaybefore.memowidget.core.data

data class FunctionErrorInfo(
    var statusCode: String = "",
    var apiPath: String = "",
    var message: String = "",
)
