/*
 * Hilt entry point that exposes the RevenueCatManager from the application-level component; the
 * companion's fromContext resolves it from any Context by going through its application context.
 */
package unnamed;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;

public interface ServiceLocator2 {
    public static final ServiceLocatorCompanion Companion = ServiceLocatorCompanion.INSTANCE;

    RevenueCatManager getStore();

    public static final class ServiceLocatorCompanion {
        static final ServiceLocatorCompanion INSTANCE = new ServiceLocatorCompanion();

        private ServiceLocatorCompanion() {
        }

        public final RevenueCatManager fromContext(Context context) {
            // Switching to the application context lets an Activity or Service context reach the
            // application-scoped entry point.
            Context applicationContext = context.getApplicationContext();
            return EntryPointAccessors.fromApplication(applicationContext, ServiceLocator2.class).getStore();
        }
    }
}
