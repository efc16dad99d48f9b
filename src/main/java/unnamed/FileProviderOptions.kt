package unnamed

/** Where photos taken from the picker would be stored: the app's FileProvider authority. */
data class FileProviderOptions(
    val enabled: Boolean = false,
    val authority: String = ""
)
