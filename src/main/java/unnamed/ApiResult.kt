/*
 * Result states: server error with code and message, idle, and failure base.
 */
package unnamed

sealed class ApiResult {

    data class ServerError(
        val code: Int = 500,
        val message: String = ""
    ) : ApiResult()

    object ApiIdle : ApiResult()

    abstract class ApiFailure : ApiResult()

}
