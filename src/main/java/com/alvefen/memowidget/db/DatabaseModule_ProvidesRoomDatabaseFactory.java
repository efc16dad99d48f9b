/*
 * Supplies a RoomDataManager: each get() pulls a Context from the d<Context> given at
 * construction, passes it to DatabaseModule.INSTANCE.providesRoomDatabase, and returns the result
 * after it goes through c.c.
 */
package com.alvefen.memowidget.db;

import Q4.c;
import Q4.d;

import android.content.Context;

public final class DatabaseModule_ProvidesRoomDatabaseFactory implements d<RoomDataManager> {
    private final d<Context> applicationContextProvider;

    @Override
    public RoomDataManager get() {
        return providesRoomDatabase(this.applicationContextProvider.get());
    }

    public DatabaseModule_ProvidesRoomDatabaseFactory(d<Context> applicationContextProvider) {
        this.applicationContextProvider = applicationContextProvider;
    }

    public static DatabaseModule_ProvidesRoomDatabaseFactory create(d<Context> applicationContextProvider) {
        return new DatabaseModule_ProvidesRoomDatabaseFactory(applicationContextProvider);
    }

    /**
     * Static, so code that already holds a Context can reach the module without building a
     * factory.
     */
    public static RoomDataManager providesRoomDatabase(Context context) {
        return c.c(DatabaseModule.INSTANCE.providesRoomDatabase(context));
    }
}
