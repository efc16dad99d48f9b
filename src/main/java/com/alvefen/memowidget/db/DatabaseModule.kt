package com.alvefen.memowidget.db

import android.content.Context
import unnamed.FirestoreManager
import unnamed.RemoteConfigHelper
import unnamed.StorageManager

/**
 * The app's Hilt module of shared data sources (installed in the application component): the
 * cloud document store, the cloud file store and the remote config, one each for the whole app.
 */
object DatabaseModule {
    fun provideFirestoreManager(): FirestoreManager = FirestoreManager.getInstance()

    fun provideStorageManager(): StorageManager = StorageManager.getInstance()

    fun provideRemoteConfigHelper(context: Context): RemoteConfigHelper = RemoteConfigHelper.getInstance(context)
}
