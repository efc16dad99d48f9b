/*
 * Sets the lock-screen toggle in AppPreferences from broadcast actions. DISABLE_LOCKSCREEN turns
 * it off, ENABLE_LOCKSCREEN turns it on, and every other action is ignored. Exceptions thrown
 * while writing are printed and not rethrown.
 */
package com.alvefen.memowidget.firstscreen.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.AppPreferences

class FirstScreenPreferenceReceiver : BroadcastReceiver() {
  companion object {}

  override fun onReceive(
    context: Context,
    intent: Intent,
  ) {
    try {
      when (intent.action) {
        "com.alvefen.memowidget.DISABLE_LOCKSCREEN" -> {
          AppPreferences.LockScreenToggle.setEnabled(context, false)
        }
        "com.alvefen.memowidget.ENABLE_LOCKSCREEN" -> {
          AppPreferences.LockScreenToggle.setEnabled(context, true)
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
