/*
 * Adapts Retrofit's callback into a single onResult(result, error) call. A non-null body is logged
 * and passed on as the result. A null body or a transport failure becomes a wrapped, logged error.
 * Responses without a body first go through toApiError, which tries to turn the error body into an
 * ApiError.
 */
package unnamed

import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

internal abstract class ApiCallback<T : Any> : Callback<T> {
    abstract fun onResult(result: T?, error: Throwable?)
    override fun onFailure(call: Call<T>, t: Throwable) {
        val e = ThrowableWrapper.wrap(t)
        RecentLog.logger.logError(e)
        onResult(null, e)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val result = response.body()
        if (result != null) {
            RecentLog.logger.logResponse(result)
            onResult(result, null)
        } else {
            // A response with no body, including non-2xx ones, goes through onFailure so it is
            // wrapped and logged the same way as a network failure.
            onFailure(call, toApiError(HttpException(response)))
        }
    }

    companion object {
        fun toApiError(e: Throwable): Throwable {
            return try {
                if (e is HttpException) {
                    val error = JsonParser.fromJson(
                        e.response()?.errorBody()?.string()!!,
                        ApiErrorResponse::class.java
                    )
                    val errorCode =
                        JsonParser.fromJson(error.a().toString(), ApiErrorCode::class.java)
                    ApiError(
                        e.code(),
                        errorCode ?: ApiErrorCode.Unknown,
                        error
                    )
                } else {
                    e
                }
            } catch (e: Throwable) {
                e
            }
        }
    }
}
