/*
 * Subclasses supply runSuspend. execute runs it on the IO dispatcher from a Main-dispatcher
 * coroutine in the given scope, so onResult receives the Either on the main thread.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class UseCase<Type, in Params> where Type: Any
{
    abstract suspend fun runSuspend(params: Params): Either<ApiResult, Type>

    fun execute(params: Params, scope: CoroutineScope, onResult: (Either<ApiResult, Type>) -> Unit) {
        scope.launch(Dispatchers.Main) {
            val deferred = async(Dispatchers.IO) {
                runSuspend(params)
            }
            onResult(deferred.await())
        }
    }
}
