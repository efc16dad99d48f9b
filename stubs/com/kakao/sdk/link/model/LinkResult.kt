// Stand-in for the Kakao SDK's com.kakao.sdk.link.model.LinkResult (the Kakao SDK is served only from
// Kakao's own repository, not from any registry reached here): the KakaoTalk intent a link share produces.
package com.kakao.sdk.link.model

import android.content.Intent

class LinkResult(
    val intent: Intent,
    val warningMsg: Map<String, String> = emptyMap(),
    val argumentMsg: Map<String, String> = emptyMap(),
)
