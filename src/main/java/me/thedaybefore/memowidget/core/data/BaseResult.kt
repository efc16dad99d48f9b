/*
 * Gson response base that reads the RESULT and MSG keys and derives a success flag from the result
 * code.
 */
package me.thedaybefore.memowidget.core.data

import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
open class BaseResult {
    @SerializedName("RESULT")
    var result: String? = null
    /**
     * True only for a non-empty result starting with S, e.g. "SUCCESS" or "S01"; null or "" gives
     * false.
     */
    val isSuccess: Boolean
        get() = !TextUtils.isEmpty(result) && (result!!.startsWith("S") || result!!.startsWith(
            "SUCCESS"
        ))
    @SerializedName("MSG")
    var message: String? = null
}
