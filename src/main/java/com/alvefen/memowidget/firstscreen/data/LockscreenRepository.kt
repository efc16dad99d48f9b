/*
 * Provides one shared LockscreenRepository, created lazily on the first getInstance call.
 */
package com.alvefen.memowidget.firstscreen.data

import unnamed.AppPreferences

class LockscreenRepository {
    private val firstScreenPreferenceManager = AppPreferences


    companion object {
        @Volatile
        private var instance: LockscreenRepository? = null
        /**
         * The second null check inside the lock stops two racing threads from each building an
         * instance.
         */
        fun getInstance(): LockscreenRepository = instance
            ?: synchronized(this) {
            instance
                ?: LockscreenRepository().also { instance = it }
        }
    }
}
