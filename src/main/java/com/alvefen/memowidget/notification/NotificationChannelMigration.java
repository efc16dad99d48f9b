/*
 * Static helpers for moving notification channels. migrate runs a local step and then a remote
 * step. resolveInheritedChannelImportance keeps an existing channel's importance only when it is
 * lower than the given default.
 */
package com.alvefen.memowidget.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class NotificationChannelMigration {

    public static final int $stable = 0;
    public static final NotificationChannelMigration INSTANCE = new NotificationChannelMigration();

    private NotificationChannelMigration() {
    }

    public static void migrate(Function0<Unit> migrateLocal, Function0<Unit> migrateRemote) {
        // The remote step runs only after the local one returns; an exception from the local step
        // skips it.
        migrateLocal.invoke();
        migrateRemote.invoke();
    }

    public static int resolveInheritedChannelImportance(NotificationManager manager, String channelId, int defaultImportance) {
        NotificationChannel channel = manager.getNotificationChannel(channelId);
        // A channel that does not exist becomes null, which resolves to the default.
        return resolveInheritedChannelImportance(channel != null ? Integer.valueOf(channel.getImportance()) : null, defaultImportance);
    }

    public static int resolveInheritedChannelImportance(Integer importance, int defaultImportance) {
        boolean inRange = false;
        if (importance == null) {
            return defaultImportance;
        }
        int it = importance.intValue();
        // With default 3, an importance of 2 is kept, while null, -1, 3 or 4 all give 3, so a
        // channel can only keep a lower importance.
        if (it >= 0 && it < defaultImportance) {
            inRange = true;
        }
        return inRange ? importance.intValue() : defaultImportance;
    }
}
