package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResultLauncher
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.Item

/**
 * Image picker settings, opened through an activity result launcher as the system's image
 * picker. getImages reads the picked images back, refusing those the filter rejects and keeping
 * at most maxCount of them. Camera, gallery, crop, toolbar and style settings shape a picker screen
 * of its own and are kept but not used by the system picker.
 */
class ImagePicker private constructor(private val activity: Activity) {
    private var mimeTypes: Set<MimeType> = ImageSources.defaultSource()
    private var showCamera = false
    private var showGallery = true
    private var multiple = false
    private var filter: Filter? = null
    private var toolbarHeight = 0
    private var crop = false
    private var fileProvider: FileProviderOptions? = null
    private var maxCount = 1
    private var minCount = 1
    private var aspectRatio = 0f
    private var titleRes = 0
    private var style: PickerStyle? = null
    private var logger: ((Boolean) -> Unit)? = null

    fun setImageSource(types: Set<MimeType>, mediaTypeExclusive: Boolean) = apply { mimeTypes = types }
    fun setShowCamera(show: Boolean) = apply { showCamera = show }
    fun setShowGallery(show: Boolean) = apply { showGallery = show }
    fun setMultiple(multiple: Boolean) = apply { this.multiple = multiple }
    fun setFilter(filter: Filter) = apply { this.filter = filter }
    fun setToolbarHeight(height: Int) = apply { toolbarHeight = height }
    fun setCrop(crop: Boolean) = apply { this.crop = crop }
    fun setFileProvider(options: FileProviderOptions) = apply { fileProvider = options }
    fun setMaxCount(count: Int) = apply { maxCount = maxOf(1, count) }
    fun setMinCount(count: Int) = apply { minCount = count }
    fun setAspectRatio(ratio: Float) = apply { aspectRatio = ratio }
    fun setTitleRes(res: Int) = apply { titleRes = res }
    fun setStyle(style: PickerStyle) = apply { this.style = style }

    /** logger hears whether the picker allows several images. */
    fun setLogger(logger: (Boolean) -> Unit) = apply { this.logger = logger }

    fun launch(launcher: ActivityResultLauncher<Intent>) {
        val allowMultiple = multiple && maxCount > 1
        logger?.invoke(allowMultiple)
        pending = Pending(activity.applicationContext, filter, maxCount)
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.map { it.toString() }.toTypedArray())
        if (allowMultiple) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        launcher.launch(intent)
    }

    private class Pending(val context: Context, val filter: Filter?, val maxCount: Int)

    companion object {
        /** The settings of the picker last launched, applied when its result is read. */
        private var pending: Pending? = null

        @JvmStatic
        fun with(activity: Activity): ImagePicker = ImagePicker(activity)

        /** The images of a picker result, filtered and capped; empty without a result. */
        @JvmStatic
        fun getImages(data: Intent?): ArrayList<Uri> {
            val picked = ArrayList<Uri>()
            if (data == null) return picked
            val clip = data.clipData
            if (clip != null) {
                for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let { picked.add(it) }
            } else {
                data.data?.let { picked.add(it) }
            }
            val settings = pending ?: return picked
            val accepted = ArrayList<Uri>()
            for (uri in picked) {
                if (accepted.size >= settings.maxCount) break
                val filter = settings.filter
                if (filter == null || filter.filter(settings.context, itemOf(settings.context, uri)) == null) {
                    accepted.add(uri)
                }
            }
            return accepted
        }

        private fun itemOf(context: Context, uri: Uri): Item {
            var size = 0L
            try {
                context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use {
                    if (it.moveToFirst() && !it.isNull(0)) size = it.getLong(0)
                }
            } catch (e: Exception) {
                DebugLog.debug("ImagePicker", "no size for $uri")
            }
            return Item(uri, context.contentResolver.getType(uri), size)
        }
    }
}
