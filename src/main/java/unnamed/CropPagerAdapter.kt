package unnamed

import android.content.Context
import android.net.Uri
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alvefen.memowidget.core.image.ImageCropViewFragment
import java.io.File

/**
 * One ImageCropViewFragment page per image path. Pages cropped through applyEdit keep the cropped
 * file as their result; the other pages return a copy under their store name, else their original path.
 */
class CropPagerAdapter(
    fm: FragmentManager,
    private val context: Context,
    private val imagePaths: List<String>?,
    private val storeFileNames: List<String>?,
    private val cropMode: Int,
    private val cropCustomX: Int,
    private val cropCustomY: Int,
    private val singleCropMode: Boolean,
    private val storeFilePath: String?
) : FragmentPagerAdapter(fm) {

    private val fragments = SparseArray<ImageCropViewFragment>()
    private val editedPaths = SparseArray<String>()
    private var editingPosition = -1

    /** True once any page has been cropped. */
    var isEdited = false
        private set

    override fun getCount(): Int = imagePaths?.size ?: 0

    override fun getItem(position: Int): Fragment {
        val fragment = ImageCropViewFragment.newInstance(
            imagePaths?.getOrNull(position),
            storeFileNames?.getOrNull(position),
            cropMode,
            cropCustomX,
            cropCustomY,
            singleCropMode
        )
        fragments.put(position, fragment)
        return fragment
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        // Pages the FragmentManager restored skip getItem, so they are recorded here.
        if (fragment is ImageCropViewFragment) {
            fragments.put(position, fragment)
        }
        return fragment
    }

    /** Crops the page and saves it under storeFilePath (or the files directory). */
    fun cropImage(position: Int, callback: ImageCropViewFragment.CropCallback) {
        val fragment = fragments.get(position)
        if (fragment == null) {
            callback.onCropFailed(IllegalStateException("no crop page at $position"))
            return
        }
        fragment.cropAndSave(storeFilePath, callback)
    }

    /** Turns the crop frame of the page on or off. */
    fun setEditing(position: Int, editing: Boolean) {
        editingPosition = if (editing) position else -1
        fragments.get(position)?.dispatchCropState(editing)
    }

    /** The edit bar's action on the page being edited: turns its image by 90 degrees. */
    fun cropPage(position: Int) {
        fragments.get(position)?.rotateImage()
    }

    /** True while a page is in edit mode, so Done applies that page's crop. */
    fun canApply(): Boolean = editingPosition >= 0

    /** Crops the page and keeps the saved file as that page's result. */
    fun applyEdit(position: Int) {
        cropImage(position, object : ImageCropViewFragment.CropCallback {
            override fun onCropped(file: File?) {
                if (file != null) {
                    editedPaths.put(position, file.absolutePath)
                    isEdited = true
                }
            }

            override fun onCropFailed(e: Throwable?) {
                e?.printStackTrace()
            }
        })
    }

    /** Drops the page's unsaved changes: the image is shown again as its result file or source. */
    fun resetPage(position: Int) {
        fragments.get(position)?.loadImage()
    }

    /** Each page's result: the cropped file when the page was cropped, else a copy under its store name, else its original path. */
    fun getResultPaths(context: Context): List<String>? {
        val paths = imagePaths ?: return null
        return paths.indices.map { editedPaths.get(it) ?: storedCopy(context, it) ?: paths[it] }
    }

    /**
     * A page left uncropped is still kept under its store name (when the caller gave one), like a
     * cropped page, so the caller finds every result in storeFilePath (or the files directory).
     */
    private fun storedCopy(context: Context, position: Int): String? {
        val name = storeFileNames?.getOrNull(position) ?: return null
        val source = imagePaths?.getOrNull(position) ?: return null
        val target = File(storeFilePath ?: context.filesDir.path, name)
        val sourceFile = if (source.contains("://")) Uri.parse(source).takeIf { it.scheme == "file" }?.path?.let { File(it) } else File(source)
        if (sourceFile?.canonicalPath == target.canonicalPath) return target.absolutePath
        val input = if (source.contains("://")) context.contentResolver.openInputStream(Uri.parse(source)) else File(source).inputStream()
        input?.use { from -> target.outputStream().use { from.copyTo(it) } } ?: return null
        return target.absolutePath
    }
}
