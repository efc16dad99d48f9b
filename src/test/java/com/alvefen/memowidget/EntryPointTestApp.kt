package com.alvefen.memowidget

import android.app.Application
import androidx.work.Configuration
import com.alvefen.memowidget.db.RoomDataManager
import com.alvefen.memowidget.db.RoomDataManagerEntryPoint
import com.alvefen.memowidget.notification.MemoNotificationManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Test host: until the DI graph is built, an Application whose component answers the entry points
 * that the widget, receiver and notification code look up (one RoomDataManager, one
 * MemoNotificationManager). WorkManager starts on demand; its workers are not run.
 */
class EntryPointTestApp : Application(), GeneratedComponentManager<Any>, Configuration.Provider {
    val roomDataManager by lazy { RoomDataManager(this) }
    val memoNotificationManager by lazy { MemoNotificationManager(this, roomDataManager) }

    private val component = object : GeneratedComponent, RoomDataManagerEntryPoint, MemoNotificationManager.EntryPointProvider {
        override fun roomDataManager(): RoomDataManager = this@EntryPointTestApp.roomDataManager
        override fun memoNotificationManager(): MemoNotificationManager = this@EntryPointTestApp.memoNotificationManager
    }

    override fun generatedComponent(): Any = component

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setExecutor { }.build()
}
