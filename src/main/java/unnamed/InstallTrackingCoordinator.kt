package unnamed

/**
 * Counts each time a screen gets ready for ads, and on the first time (no count yet) reports the
 * install to the ad server and reads the install referrer. The work runs through the launcher the
 * caller gives; failures are logged, never thrown.
 */
class InstallTrackingCoordinator(
    private val hasAdItems: () -> Boolean,
    private val incrementAdCheckPreference: suspend () -> Unit,
    private val trackInstall: suspend () -> Boolean,
    private val initInstallReferrer: () -> Unit,
    private val logError: (Exception) -> Unit,
    private val logInstallTrackingFailure: (Exception) -> Unit,
) {
    fun track(launch: (suspend () -> Unit) -> Unit) {
        val firstTime = !hasAdItems()
        launch {
            try {
                incrementAdCheckPreference()
            } catch (e: Exception) {
                logError(e)
            }
            if (firstTime) {
                try {
                    if (!trackInstall()) {
                        logInstallTrackingFailure(IllegalStateException("install was not accepted"))
                    }
                } catch (e: Exception) {
                    logInstallTrackingFailure(e)
                }
            }
        }
        if (firstTime) {
            try {
                initInstallReferrer()
            } catch (e: Exception) {
                logError(e)
            }
        }
    }
}
