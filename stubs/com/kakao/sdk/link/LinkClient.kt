// Stand-in for the Kakao SDK's KakaoTalk link-sharing client com.kakao.sdk.link.LinkClient (the Kakao SDK
// is not served by any registry reached here). Sharing needs Kakao's template server, which is not
// reachable here, so every share fails cleanly: the callback gets no result and an error.
package com.kakao.sdk.link

import android.content.Context
import com.kakao.sdk.link.model.LinkResult

class LinkClient private constructor() {

    fun customTemplate(
        context: Context,
        templateId: Long,
        templateArgs: Map<String, String>? = null,
        serverCallbackArgs: Map<String, String>? = null,
        callback: (linkResult: LinkResult?, error: Throwable?) -> Unit,
    ) {
        callback(null, IllegalStateException("KakaoTalk link sharing is not available (template $templateId)"))
    }

    companion object {
        @JvmStatic
        val instance: LinkClient by lazy { LinkClient() }
    }
}
