/*
 * Supplies the String returned by the application context provider, passed through checkNotNull;
 * get and the static provideString return the same value.
 */
package unnamed;

public final class StringProviderFactory implements ValueProvider<String> {
    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * without locking.
     */
    private static final class SingletonHolder {
        private static final StringProviderFactory INSTANCE = new StringProviderFactory();
    }

    public static StringProviderFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static String provideString() {
        return NullChecks.checkNotNull(ApplicationContextProvider.getApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideString();
    }
}
