package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 카카오 REST API 호출용 OkHttp 인터셉터.
 *
 * 카카오 REST API는 `Authorization: KakaoAK <REST_API_KEY>` 헤더로 인증합니다.
 */
class KakaoAuthInterceptor(
    private val kakaoApiKey: String = AppServiceLocator.config().kakaoApiKey(),
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader keeps any Authorization header the request already has, so the request may
        // then carry two.
        val request = chain.request().newBuilder()
            .addHeader("Authorization", "KakaoAK $kakaoApiKey")
            .build()
        return chain.proceed(request)
    }
}
