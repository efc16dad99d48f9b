/*
 * Shows snackbar messages one at a time from a FIFO queue held by a lazily created singleton.
 * enqueue adds a message and starts drain if nothing is showing. drain keeps the shown message at
 * the head until its show callback runs, then removes it and recurses to the next message,
 * clearing running when the queue is empty.
 */
package unnamed

import java.util.LinkedList
import java.util.Queue

class TaskQueue private constructor() {
    companion object {
        private var instance: TaskQueue? = null

        fun getInstance(): TaskQueue {
            if (instance == null) instance = TaskQueue()
            return instance!!
        }
    }

    // Shows the head message; once it is done, removes it and shows the next one.
    private fun drain() {
        val msg = pending.peek()
        if (msg != null) {
            running = true
            SnackBarFactory.create(msg).show {
                pending.remove()
                drain()
            }
        } else {
            running = false
        }
    }

    private var running = false
    private val pending: Queue<SnackbarMessage>

    init {
        pending = LinkedList()
    }

    fun enqueue(message: SnackbarMessage) {
        // A message whose key equals the head's key, the one showing, is dropped. Duplicates
        // further back in the queue are still added.
        if (message.key() != pending.peek()?.key()) {
            if (pending.add(message) && !running) drain()
        }
    }
}
