/*
 * Queues storage paths whose remote image may be missing and uploads the local copy on a
 * background IO coroutine. enqueue filters and deduplicates paths under a shared lock, then hands
 * requests to an unbounded channel. A single consumer runs process for each request: it checks
 * sign-in, asks storage whether the object exists, and uploads only when the object is missing and
 * a local file is present. The outcome updates the shared in-progress, completed and retry-time
 * collections, which decide whether later enqueue calls for the same path are accepted.
 */
package unnamed

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.StorageException
import com.google.firebase.storage.StorageReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

object MissingImageUploadQueue {
    private data class UploadRequest(
        val appContext: Context,
        val storageFilePath: String,
        val fileName: String
    )

    private enum class UploadResult {
        DONE,
        RETRY_LATER,
        SKIP
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val uploadChannel = Channel<UploadRequest>(Channel.UNLIMITED)
    private val lock = Any()
    private val inProgressPaths = mutableSetOf<String>()
    private val completedPaths = mutableSetOf<String>()
    private val retryAfterTimes = mutableMapOf<String, Long>()

    init {
        // A single consumer works through the queued requests one after another.
        scope.launch {
            for (request in uploadChannel) {
                // Any exception thrown while processing counts as RETRY_LATER, so the path is
                // still removed from the in-progress set.
                val result = runCatching { process(request) }
                    .getOrDefault(UploadResult.RETRY_LATER)
                synchronized(lock) {
                    inProgressPaths.remove(request.storageFilePath)
                    when (result) {
                        UploadResult.DONE -> {
                            completedPaths.add(request.storageFilePath)
                            retryAfterTimes.remove(request.storageFilePath)
                        }
                        UploadResult.RETRY_LATER -> {
                            // Blocks re-enqueueing for 30 seconds: a failure at time t makes
                            // enqueue ignore this path until t + 30000 ms.
                            retryAfterTimes[request.storageFilePath] = System.currentTimeMillis() + (30_000L)
                        }
                        UploadResult.SKIP -> {
                            // SKIP does not mark the path completed, so a later enqueue checks the
                            // object again.
                            retryAfterTimes.remove(request.storageFilePath)
                        }
                    }
                }
                delay(300L)
            }
        }
    }

    @JvmStatic
    fun enqueue(context: Context, storageFilePath: String?) {
        val path = storageFilePath?.takeIf { it.isNotBlank() } ?: run {
            return
        }
        // The file name drops any query string and folders, so "images/a.jpg?x=1" gives "a.jpg";
        // deduplication still uses the full path.
        val cleanPath = path.substringBefore("?")
        val fileName = cleanPath.substringAfterLast("/")
            .takeIf { it.isNotBlank() } ?: return
        synchronized(lock) {
            // Paths already queued or uploaded are ignored, as are paths still within their retry
            // window.
            if (path in inProgressPaths || path in completedPaths) {
                return
            }
            val retryAt = retryAfterTimes[path]
            if (retryAt != null && System.currentTimeMillis() < retryAt) {
                return
            }
            retryAfterTimes.remove(path)
            inProgressPaths.add(path)
        }
        val appContext = context.applicationContext
        val queueResult = uploadChannel.trySend(
            UploadRequest(
                appContext = appContext,
                storageFilePath = path,
                fileName = fileName
            )
        )
        // A rejected send releases the path so it can be enqueued again.
        if (queueResult.isFailure) {
            synchronized(lock) {
                inProgressPaths.remove(path)
            }
        }
    }

    private suspend fun process(request: UploadRequest): UploadResult {
        // Without a signed-in user or a valid session the upload is postponed rather than skipped.
        val currentUser = FirebaseAuth.getInstance().currentUser ?: run {
            return UploadResult.RETRY_LATER
        }
        val hasValidSession = AuthService.isSessionValid(request.appContext)
        if (!hasValidSession) return UploadResult.RETRY_LATER
        val storage = StorageManager.getInstance()
        val storageRef = storage.resolveStorageReference(request.storageFilePath)
        
        return when (storageRef.checkObjectMissing()) {
            ObjectCheckResult.EXISTS -> UploadResult.SKIP
            ObjectCheckResult.UNKNOWN -> UploadResult.RETRY_LATER
            ObjectCheckResult.MISSING -> {
                if (!StorageFiles.hasLocalFile(request.appContext, request.fileName)) {
                    return UploadResult.SKIP
                }
                val uploaded = storage.uploadStorageImage(request.appContext, storageRef) != null
                if (uploaded) UploadResult.DONE else UploadResult.RETRY_LATER
            }
        }
    }

    private enum class ObjectCheckResult { EXISTS, MISSING, UNKNOWN }

    /**
     * Fetching metadata separates a confirmed missing object from other errors, which count as
     * unknown and are retried.
     */
    private suspend fun StorageReference.checkObjectMissing(): ObjectCheckResult = try {
        metadata.await()
        ObjectCheckResult.EXISTS
    } catch (e: StorageException) {
        if (e.errorCode == StorageException.ERROR_OBJECT_NOT_FOUND) {
            ObjectCheckResult.MISSING
        } else {
            ObjectCheckResult.UNKNOWN
        }
    } catch (_: Exception) {
        ObjectCheckResult.UNKNOWN
    }

    private fun StorageManager.resolveStorageReference(path: String): StorageReference {
        if (path.startsWith("gs://")) {
            return getRefFromUrl(path)
        }
        return getStorageRefForPath(path)
    }

}
