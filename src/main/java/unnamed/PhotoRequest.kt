package unnamed

/**
 * A photo picked for the lock screen: the name it is stored under (a time stamp plus this suffix)
 * and the request code its crop screen answers with.
 */
object PhotoRequest {
    private const val FILE_SUFFIX = "_lockscreen.jpg"

    @JvmStatic fun getFileSuffix(): String = FILE_SUFFIX

    @JvmStatic fun getRequestCode(): Int = MemoLayoutConfig.REQUEST_IMAGE_CROP
}
