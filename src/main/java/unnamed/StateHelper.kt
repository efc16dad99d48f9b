package unnamed

import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads the notice list from the app server. A failed reply or an unreachable server gives a
 * ServerError with the reply's code and message.
 */
class StateHelper(
    private val backupManager: BackupManager,
    private val apiService: ApiService
) : ItemSource {

    override suspend fun load(): Either<ApiResult, List<Item>> {
        return try {
            val response = apiService.getNotices()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Either.Right(body)
            } else {
                Either.Left(ApiResult.ServerError(response.code(), response.message()))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            DebugLog.debug("StateHelper", "notice list failed: " + e.message)
            Either.Left(ApiResult.ServerError(message = e.message ?: ""))
        }
    }
}
