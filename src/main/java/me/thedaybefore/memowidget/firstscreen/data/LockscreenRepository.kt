/*
 * Provides one lazily created, process-wide LockscreenRepository, which owns a MemoActivityHelper
 * created along with it.
 */
package me.thedaybefore.memowidget.firstscreen.data

import I7.MemoActivityHelper

class LockscreenRepository {

    private val firstScreenPreferenceManager = MemoActivityHelper()

    companion object {
        @Volatile
        private var instance: LockscreenRepository? = null

        // The @Volatile read skips locking once an instance exists, and the second null check
        // inside synchronized stops two threads from each creating one.
        fun getInstance(): LockscreenRepository =
            instance
                ?: synchronized(this) {
                    instance
                        ?: LockscreenRepository().also { instance = it }
                }
    }
}
