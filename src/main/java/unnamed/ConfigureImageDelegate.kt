/*
 * Manages the images attached to a memo widget while it is being configured: cropping, picking,
 * uploading, showing thumbnails and removing them. launchCropper starts the crop screen with the
 * target file names, and the picked result arrives at onImagePicked. That method either uploads
 * the files through imageStorage when sync is logged in, or keeps a single local file name when it
 * is not. Both paths end in addImagePaths, which records the image in the view model's state
 * (localImageFile or memoFiles) and calls addImageView to inflate one thumbnail into
 * imageContainer. Removal relies on memoFiles and the container's children being in the same
 * order, with a local image, when present, at view index 0.
 */
package unnamed

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.alvefen.memowidget.MemoConfigureWidgetActivity
import com.alvefen.memowidget.core.firestore.SyncFileItem
import com.alvefen.memowidget.core.image.ImageCropActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.isseiaoki.simplecropview.CropImageView
import java.time.LocalDateTime
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * layoutProvider is called on each use instead of being held, so every access reads the binding it
 * currently returns; onFinished runs once after each thumbnail is added.
 */
class ConfigureImageDelegate(
    private val activity: MemoConfigureWidgetActivity,
    private val widgetContext: MemoConfigureViewModel,
    private val imageStorage: StorageManager,
    private val layoutProvider: () -> ConfigureBinding,
    private val onFinished: () -> Unit,
    private val eventLogger: (eventName: String, bundle: Bundle) -> Unit
) {

    /**
     * When memoFiles has entries, the viewer gets every synced image as a storage reference
     * string, plus a parallel array of local copies with "" where none exists. Otherwise it shows
     * only the clicked model, with the boolean flag passed as false.
     */
    private fun onThumbnailClicked(
        thumbnailModel: Any?,
        view: View
    ) {
        if ((widgetContext.state.memoFiles?.size ?: 0) > 0) {
            val imageArray = widgetContext.state.memoFiles?.map {
                imageStorage.getStorageRefForPath(it.filePath!!).toString()
            }?.toTypedArray()!!

            val localImagePaths = widgetContext.state.memoFiles?.map {
                SyncFileItem.getLocalFilePathFromStoragePath(activity, it.filePath) ?: ""
            }?.toTypedArray()

            // This is the first reference that begins with the clicked model's string, or -1 when
            // none matches; that value is passed on as is.
            val activePosition = imageArray.indexOfFirst {
                it.startsWith(thumbnailModel.toString(), false)
            }
            ActivityNavigator.openImageViewer(activity, imageArray, activePosition, true, localImagePaths)
        } else {
            val imagePathArray = arrayOf(thumbnailModel.toString())
            ActivityNavigator.openImageViewer(activity, imagePathArray, 0, false)
        }
    }

    /**
     * path is a local file and storagePath an uploaded one; either, both or neither may be given,
     * and each non-null argument adds one thumbnail.
     */
    fun addImagePaths(path: String? = null, storagePath: String? = null) {
        if (path != null) {
            // A new local image replaces the one before, so its thumbnail (at index 0) goes too.
            if (!widgetContext.state.localImageFile.isNullOrEmpty()) layoutProvider().imageContainer.removeViewAt(0)
            // Only the file name is kept; for example ".../files/m1_090507_0.jpg" stores
            // "m1_090507_0.jpg".
            widgetContext.state.localImageFile = Uri.parse(path).lastPathSegment!!
            addImageView(imagePath = path)
        }
        if (storagePath != null) {
            if (widgetContext.state.memoFiles == null) {
                widgetContext.state.memoFiles = arrayListOf()
            }
            // The entry keeps the reference's path and metadata built from its name, and it is
            // appended at the same position as the thumbnail added below.
            widgetContext.state.memoFiles!!.add(
                SyncFileItem(
                    imageStorage.getStorageRefForPath(storagePath).path,
                    "image",
                    SyncFileItem.createMetadata(
                        activity,
                        null,
                        imageStorage.getStorageRefForPath(storagePath).name
                    )
                )
            )

            addImageView(storagePath = storagePath)
        }
    }

    fun addImageView(
        imagePath: String? = null,
        storagePath: String? = null
    ) {

        // A sync id is created before any thumbnail exists, because uploads and getFileRef read it
        // with !!.
        if (TextUtils.isEmpty(widgetContext.state.syncId)) {
            widgetContext.state.syncId = FirestoreManager.generateSyncId()
        }

        var thumbnailModel: Any? = null

        if (storagePath != null) {
            thumbnailModel = imageStorage.getRefByName(storagePath)
        }

        // When both arguments are given, the local path wins as the load model.
        if (imagePath != null) {
            thumbnailModel = imagePath
        }

        val view = activity.layoutInflater.inflate(R.layout.item_local_image, null)

        val imageView = view.findViewById(R.id.iv_thumbnail) as ImageView

        view.setOnClickListener {
            onThumbnailClicked(thumbnailModel, it)
        }

        val thumbnailRequest = Glide.with(activity).load(thumbnailModel)

        val localFilePath = SyncFileItem.getLocalFilePathFromStoragePath(
            activity,
            storagePath
        )
        // When a local copy of the storage file exists, that file is queued for upload, and the
        // local copy is used as the fallback when the storage load fails. The question drawable is
        // shown only if both loads fail.
        if (localFilePath != null) {
            MissingImageUploadQueue.enqueue(activity, storagePath)
            val fullRequest = Glide.with(activity).load(localFilePath)
                .error(R.drawable.ic_question_answer)

            thumbnailRequest.error(fullRequest).listener(object :
                RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // A failed load queues the upload again; returning false in both callbacks
                    // leaves Glide's own handling, including the error request, in place.
                    MissingImageUploadQueue.enqueue(activity, storagePath)
                    return false
                }
            })
        } else {
            thumbnailRequest.error(R.drawable.ic_question_answer)
        }

        thumbnailRequest.into(imageView)
        layoutProvider().imageContainer.addView(view)

        // Called after every single thumbnail, so a batch triggers it once per image.
        onFinished()
    }

    fun onImagePicked(intent: Intent) {

        if (TextUtils.isEmpty(widgetContext.state.syncId)) {
            widgetContext.state.syncId = FirestoreManager.generateSyncId()
        }

        val imagePathArr = intent.getStringArrayExtra("imagePathArray")
        val imagePath = intent.getStringExtra("imagePath")
        // A single "imagePath" extra takes precedence over "imagePathArray".
        val imagePathArray = if (imagePath != null) arrayOf(imagePath) else imagePathArr

        if (imagePathArray != null && imagePathArray.isNotEmpty()) {
            if (widgetContext.isSyncLoggedIn()) {
                activity.lifecycleScope.launch {
                    // The coroutine may start after the screen has begun closing, so it stops
                    // before showing any dialog.
                    if (activity.isFinishing || activity.isDestroyed) {
                        return@launch
                    }
                    activity.showIntermediateProgressDialog()
                    var uploadSuccess = false

                    val imageNameArr = imagePathArray.map { lastPathSegment ->
                        Uri.parse(lastPathSegment).lastPathSegment!!
                    }

                    // An earlier local-only image is uploaded with the batch only while memoFiles
                    // is empty. For example, with localImageFile "a.jpg", no memoFiles and a pick
                    // of ".../b.jpg", localFileList is ["a.jpg", "b.jpg"].
                    val localFilePathName =
                        if (widgetContext.state.localImageFile.isNullOrEmpty().not() &&
                            widgetContext.state.memoFiles.isNullOrEmpty()
                        ) widgetContext.state.localImageFile
                        else null
                    val localFileList =
                        listOfNotNull(localFilePathName).plus(imageNameArr)

                    try {
                        // The upload runs on the IO dispatcher; if it throws, uploadSuccess stays
                        // false and the error dialog below is shown.
                        uploadSuccess = withContext(Dispatchers.IO) {
                            imageStorage.uploadLocalFiles(
                                activity,
                                widgetContext.state.syncId!!,
                                localFileList
                            )
                        }
                    } catch (ex: Exception) {
                        // Cancellation is rethrown so the coroutine actually stops instead of
                        // being logged as a failed upload.
                        if (ex is CancellationException) {
                            throw ex
                        }
                        DiagnosticLog.logException(ex)
                    } finally {
                        // The progress dialog is hidden on success, failure and cancellation
                        // alike.
                        activity.hideProgressLoading()
                    }

                    if (activity.isFinishing || activity.isDestroyed) {
                        return@launch
                    }


                    if (uploadSuccess.not()) {
                        activity.showCommonErrorDialog(R.string.message_widget_image_upload_failed)
                        return@launch
                    }

                    // The local thumbnail was the only view, because memoFiles was empty. Clearing
                    // the container and re-adding it as a storage entry keeps it first, ahead of
                    // the new images.
                    if (localFilePathName != null) {
                        // remove local file
                        widgetContext.state.localImageFile = null
                        layoutProvider().imageContainer.removeAllViews()

                        val localFileRef =
                            imageStorage.getFileRef(widgetContext.state.syncId!!, localFilePathName)
                        addImagePaths(
                            storagePath = localFileRef.path
                        )
                    }

                    // For each uploaded name, an analytics event is logged and a storage entry
                    // with its thumbnail is appended in pick order.
                    imageNameArr.forEach {
                        logDebug(":::::backgroundResource=$it")
                        val bundle = widgetContext.createTypeBundle()
                        bundle.putString("category", "user")
                        bundle.putString("name", it)
                        eventLogger(AnalyticsEvents.menu_click_donate, bundle)
                        val imagePathRef = imageStorage.getFileRef(widgetContext.state.syncId!!, it)
                        addImagePaths(storagePath = imagePathRef.path)
                    }
                    widgetContext.state.isMemoChanged = true
                }
            } else {
                // Without sync only the first picked path is used, and addImagePaths replaces any
                // previous local image.
                val imageName = Uri.parse(imagePathArray[0]).lastPathSegment
                logDebug(":::::backgroundResource=$imageName")
                val bundle = widgetContext.createTypeBundle()
                bundle.putString("category", "user")
                bundle.putString("name", imageName)
                eventLogger(AnalyticsEvents.menu_click_donate, bundle)
                addImagePaths(path = imagePathArray[0])
                widgetContext.state.isMemoChanged = true
            }
        }
    }

    /**
     * Names follow memoId_HHmmss_index.jpg. With memoId "m1", a time of 09:05:07 and two paths,
     * they are "m1_090507_0.jpg" and "m1_090507_1.jpg", stored under filesDir.
     */
    fun launchCropper(imagePathList: List<String>) {
        val imageCropIntent = Intent(activity, ImageCropActivity::class.java)
        val imagePathArray = imagePathList.toTypedArray()
        // one timestamp shared by all file names of this batch
        val now = LocalDateTime.now()
        val timeText = String.format(
            "%02d%02d%02d",
            now.hour,
            now.minute,
            now.second
        )
        val imageFileNameArray = imagePathList.mapIndexed { index, _ ->
            String.format(
                "%s_%s_%d.%s",
                widgetContext.state.memoId,
                timeText,
                index,
                "jpg"
            )
        }.toTypedArray()

        imageCropIntent.putExtra(
            "storeFilePath",
            activity.filesDir.absolutePath
        )
        imageCropIntent.putExtra("imagePathArray", imagePathArray)
        imageCropIntent.putExtra("storeFileNameArray", imageFileNameArray)
        imageCropIntent.putExtra("cropMode", CropImageView.CropMode.FREE.id)
        // The same code 50301 is sent both as an extra and as the activity request code.
        imageCropIntent.putExtra("requestCode", 50301)

        this.activity.startActivityForResult(
            imageCropIntent,
            50301
        )
    }

    fun removeImage(position: Int, localPath: String) {
        removeImageFromState(position, localPath)
    }

    fun removeImageFromState(position: Int, localImagePath: String) {
        // An empty path removes nothing and leaves the change flag untouched.
        if (TextUtils.isEmpty(localImagePath)) {
            return
        }

        val imagePath = Uri.parse(localImagePath).lastPathSegment
        val layout = layoutProvider()

        // The first file whose name (the last segment of its storage path) starts with the removed
        // file's last segment is taken; -1 when there are no files or no match.
        val headerIndex = widgetContext.state.memoFiles?.indexOfFirst {
            it.filePath?.substringAfterLast('/')?.startsWith(
                imagePath!!, false
            ) ?: false
        } ?: -1

        // One index serves memoFiles and the container, so the two must stay aligned; the stored
        // file is deleted only while sync is logged in.
        if (headerIndex > -1) {
            widgetContext.state.memoFiles?.removeAt(headerIndex)
            if (widgetContext.isSyncLoggedIn()) {
                imageStorage.deleteFile(localImagePath)
            }
            layout.imageContainer.removeViewAt(headerIndex)
        }

        // The local image is matched by the same prefix rule, and its thumbnail is always at view
        // index 0.
        widgetContext.state.localImageFile?.let {
            if (it.startsWith(imagePath!!, false)) {
                widgetContext.state.localImageFile = null
                layout.imageContainer.removeViewAt(0)
            }
        }

        // The memo is marked changed even when no file or local image matched.
        widgetContext.state.isMemoChanged = true
    }
}
