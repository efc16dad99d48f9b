/*
 * Immutable set of settings for one HTTP request: URL, optional query pairs, headers, tag and
 * cache key. The Builder holds mutable copies of the same fields, starting from null or an empty
 * header map. build hands the builder to the private constructor, which reads each field back
 * through the builder's getters. The URL is the only required field.
 */
package unnamed

/**
 * http 요청에 대한 설정 클래스.
 *
 *
 */
class HttpRequest(
    /**
     * 요청할 URL
     */
    private val url: String,

    /**
     * 요청할 url의 쿼리 파라미터.
     */
    private val queryParameters: List<Pair2<String, String>>?,

    /**
     * 요청에 추가할 헤더 값들.
     */
    private val headers: Map<String, String>,

    /**
     * 요청에 대한 태그 값.
     */
    private val tag: String?,

    /**
     * 캐시 키.
     */
    private val cacheKey: String?
) {
    /**
     * If the builder's url is still null, error throws IllegalStateException with "url == null"
     * and no request is created. The other fields are passed on as they are, so they may be null.
     */
    private constructor(builder: Builder) : this(
        builder.getUrl() ?: error("url == null"),
        builder.getQueryParameters(), builder.getHeaders(),
        builder.getTag(), builder.getCacheKey()
    )


    fun getUrl(): String = url

    fun getQueryParameters(): List<Pair2<String, String>>? = queryParameters

    fun getHeaders(): Map<String, String> = headers

    fun getTag(): String? = tag

    /**
     * 요청을 만드는 Builder 클래스.
     */
    class Builder {
        private var url: String? = null
        private var queryParameters: List<Pair2<String, String>>? = null
        /**
         * Starts as an empty map rather than null, so a built request's headers are never null.
         */
        private var headers: Map<String, String> = mapOf()
        private var tag: String? = null
        private var cacheKey: String? = null

        fun getUrl(): String? {
            return url
        }

        fun setUrl(url: String?) {
            this.url = url
        }

        fun getQueryParameters(): List<Pair2<String, String>>? {
            return queryParameters
        }

        fun getHeaders(): Map<String, String> {
            return headers
        }

        fun getTag(): String? {
            return tag
        }

        fun getCacheKey(): String? {
            return cacheKey
        }

        /**
         * Each call makes a new request from the builder's current state, so one builder can
         * produce several requests.
         */
        fun build(): HttpRequest {
            return HttpRequest(this)
        }
    }

}
