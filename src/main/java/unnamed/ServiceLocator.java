/*
 * Finds an instance of a requested class through the application context's ComponentProvider and
 * ServiceRegistry.
 */
package unnamed;

import android.content.Context;

public final class ServiceLocator {
    public static final ServiceLocator INSTANCE = new ServiceLocator();

    private ServiceLocator() {
    }

    public static final <T> T get(Context ctx, Class<T> clazz) {
        // getClass throws NullPointerException on a null argument.
        ctx.getClass();
        clazz.getClass();
        ComponentProvider componentProvider = ComponentProvider.get(ctx.getApplicationContext());
        // The cast is unchecked, so the caller receives whatever ServiceRegistry.find returns for
        // the class.
        return (T) ServiceRegistry.find(componentProvider, clazz);
    }
}
