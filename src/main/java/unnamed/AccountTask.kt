package unnamed

/** An account task; its listener hears when the task is done. */
interface AccountTask {

    interface Listener {
        fun onComplete()
    }
}
