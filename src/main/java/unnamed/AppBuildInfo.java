package unnamed;

/**
 * Version of this build (the project's version 1.0, version code 1).
 */
public final class AppBuildInfo {
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

    private AppBuildInfo() {
    }
}
