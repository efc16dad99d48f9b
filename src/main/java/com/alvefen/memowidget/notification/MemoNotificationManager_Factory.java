/*
 * Dagger factory for MemoNotificationManager. create stores providers for the Context and the
 * RoomDataManager. Each get pulls current values from both providers and passes them to the
 * constructor through newInstance.
 */
package com.alvefen.memowidget.notification;

import android.content.Context;

import com.alvefen.memowidget.db.RoomDataManager;

import javax.inject.Provider;

public final class MemoNotificationManager_Factory implements Provider {
    private final Provider<Context> contextProvider;
    private final Provider<RoomDataManager> roomDataManagerProvider;

    private MemoNotificationManager_Factory(Provider<Context> provider, Provider<RoomDataManager> provider2) {
        this.contextProvider = provider;
        this.roomDataManagerProvider = provider2;
    }

    public static MemoNotificationManager_Factory create(Provider<Context> provider, Provider<RoomDataManager> provider2) {
        return new MemoNotificationManager_Factory(provider, provider2);
    }

    public static MemoNotificationManager newInstance(Context context, RoomDataManager roomDataManager) {
        return new MemoNotificationManager(context, roomDataManager);
    }

    @Override
    public MemoNotificationManager get() {
        // Every call builds a new MemoNotificationManager, so instances are shared only if a
        // caller or an enclosing scope caches them.
        return newInstance(this.contextProvider.get(), this.roomDataManagerProvider.get());
    }
}
