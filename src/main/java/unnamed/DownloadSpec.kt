package unnamed

/** One file to fetch for a theme: how long to wait for it (ms) and its storage path. */
data class DownloadSpec(val timeoutMillis: Int, val path: String)
