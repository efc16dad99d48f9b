/*
 * Adds a header carrying the key from the key provider to every outgoing request, then passes the
 * changed request on down the OkHttp chain.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Response

internal class AuthHeaderInterceptor(private val keyProvider: KeyProvider = AppServiceLocator.keyProvider()) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val source = chain.request()
        val keyString = keyProvider.key()
        val sink = source.newBuilder().addHeader(AUTH_HEADER_NAME, keyString).build()
        return chain.proceed(sink)
    }

    companion object {
        const private val AUTH_HEADER_NAME = "KA"
    }
}
