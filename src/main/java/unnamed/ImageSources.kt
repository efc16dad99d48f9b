package unnamed

import com.zhihu.matisse.MimeType

/** The kinds of image the picker offers. */
object ImageSources {
    /** Every image type (JPEG, PNG, GIF, BMP, WebP). */
    @JvmStatic
    fun defaultSource(): Set<MimeType> = MimeType.ofImage()
}
