// TEMPORARY until src/main/java/unnamed/MissingImageUploadQueue.kt enters the build (the cloud-sync work): queues nothing
package unnamed
object MissingImageUploadQueue { @JvmStatic fun enqueue(context: android.content.Context, storageFilePath: String?) {} }
