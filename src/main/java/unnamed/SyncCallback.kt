package unnamed

/** The application's sync callback (MemoWidgetApplication.registerSyncCallback) is the sync listener. */
typealias SyncCallback = SyncStateListener
