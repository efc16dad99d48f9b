/*
 * Turns the system broadcast sent when system dialogs close into HomeWatcherEvent values on the
 * events flow, using the broadcast's "reason" extra. startWatch creates the receiver once and
 * registers it. stopWatch unregisters it only while the registered flag is set. Emission uses
 * tryEmit with no replay, so events that arrive while nobody collects are lost.
 */
package com.alvefen.memowidget.firstscreen.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import unnamed.DebugLog

class HomeWatcher(
  private val context: Context,
) {
  private var receiver: InnerReceiver? = null
  private var registered = false
  private val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)

  /**
   * One slot of extra buffer lets tryEmit succeed from onReceive without suspending while a
   * collector is busy. If that slot is already full, tryEmit returns false and the event is
   * dropped.
   */
  private val mutableEvents =
    MutableSharedFlow<HomeWatcherEvent>(extraBufferCapacity = 1)
  val events: SharedFlow<HomeWatcherEvent> = mutableEvents.asSharedFlow()

  companion object {
    const val LOG_TAG = "hg"
  }

  fun startWatch() {
    // If registration throws, the exception is printed and registered stays false.
    try {
      if (receiver == null) {
        receiver = InnerReceiver()
      }

      receiver?.run {
        DebugLog.log("TAG", ":::startWatch" + this@HomeWatcher.hashCode())
        ContextCompat.registerReceiver(
          context,
          this,
          filter,
          ContextCompat.RECEIVER_EXPORTED,
        )
        registered = true
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  fun stopWatch() {
    try {
      val startreceiver = receiver
      // Calling this without a successful startWatch does nothing.
      if (registered && startreceiver != null) {
        DebugLog.log("TAG", ":::stopWatch" + hashCode())
        context.unregisterReceiver(receiver)
        registered = false
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  // Inner class for broadcast receiver
  inner class InnerReceiver : BroadcastReceiver() {
    private val reasonKey = "reason"
    private val recentAppsValue = "recentapps"
    private val homeKeyValue = "homekey"

    override fun onReceive(
      context: Context,
      intent: Intent,
    ) {
      // Other actions, intents without a reason, and any reason besides these two produce no
      // event.
      intent.action?.let { action ->
        if (action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {
          intent.getStringExtra(reasonKey)?.let { reason ->
            Log.e(LOG_TAG, "action:$action,reason:$reason")

            when (reason) {
              homeKeyValue -> mutableEvents.tryEmit(HomeWatcherEvent.HomeKeyEvent)
              recentAppsValue -> mutableEvents.tryEmit(HomeWatcherEvent.RecentAppsEvent)
            }
          }
        }
      }
    }
  }
}
