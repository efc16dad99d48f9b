package unnamed;

/**
 * Switches fixed at build or set at start: the guide version this build shows, and which server
 * the app talks to (0 live, 1 the development server; developer mode picks apiServerMode).
 */
public final class AppBuildFlags {
    /** Version of the update guide this build brings; stored once it has been shown. */
    public static final int CURRENT_VERSION = AppBuildInfo.VERSION_CODE;
    public static final int UPDATE_GUIDE = CURRENT_VERSION;

    /** Run mode; the application sets it to 1 when it starts. */
    public static int mode;
    /** Server chosen in developer mode for the document store and file storage. */
    public static int apiServerMode;
    /** 1 sends "mode=dev" to the app's backend, otherwise "mode=live". */
    public static int environment;
    /** 1 sends "mode=dev" to the weather server. */
    public static int buildFlag;

    private AppBuildFlags() {
    }
}
