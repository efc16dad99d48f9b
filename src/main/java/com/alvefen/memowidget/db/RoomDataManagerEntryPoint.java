/*
 * Lets code that is not field-injected obtain the RoomDataManager from the Hilt application
 * component. The static get forwards to the Companion singleton. That singleton converts the
 * Context to its application context and asks EntryPointAccessors for this interface, whose
 * roomDataManager method Hilt implements.
 */
package com.alvefen.memowidget.db;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;

public abstract interface RoomDataManagerEntryPoint {
   public static final RoomDataManagerEntryPoint.Companion Companion = RoomDataManagerEntryPoint.Companion.$$INSTANCE;

   public RoomDataManager roomDataManager();

   public static RoomDataManager get(Context context) {
      return Companion.get(context);
   }

   public static final class Companion {
      static final RoomDataManagerEntryPoint.Companion $$INSTANCE = new RoomDataManagerEntryPoint.Companion();

      private Companion() {
      }

      public final RoomDataManager get(Context context) {
         // An activity or service context works too, since only its application context reaches
         // EntryPointAccessors.
         Context applicationContext = context.getApplicationContext();
         return EntryPointAccessors.fromApplication(applicationContext, RoomDataManagerEntryPoint.class).roomDataManager();
      }
   }
}
