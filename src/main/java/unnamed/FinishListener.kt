package unnamed

/** A screen that can be asked to close itself. */
interface FinishListener {
    fun onFinishRequested()
}
