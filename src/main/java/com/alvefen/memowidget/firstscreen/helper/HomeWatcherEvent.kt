/*
 * Events HomeWatcher emits for a home-key press or opening recent apps.
 */
package com.alvefen.memowidget.firstscreen.helper

sealed class HomeWatcherEvent {
  object HomeKeyEvent : HomeWatcherEvent()

  object RecentAppsEvent : HomeWatcherEvent()
}
