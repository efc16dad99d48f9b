package unnamed;

/**
 * Build settings read by the app's own code. BUILD_TYPE 0 is the release build, which talks to
 * the production servers; any other value selects the development servers.
 */
public final class BuildConfig {
    public static final int BUILD_TYPE = 0;

    private BuildConfig() {
    }
}
