/*
 * Holds a response with a code, a message and a nested Result carrying orgUrl, url and hash;
 * result starts as an empty Result, not null.
 */
package me.thedaybefore.memowidget.core.data

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class NaverShortUrlData {
    var code: Int = 0
    var message: String? = null
    var result: Result = Result()

    inner class Result {
        var orgUrl: String? = null
        var url: String? = null
        var hash: String? = null
    }
}
