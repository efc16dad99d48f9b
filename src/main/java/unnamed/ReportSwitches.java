/*
 * Registers listeners that start crash, error and ANR reporting when their feature switches turn
 * on, but only if logging is enabled when init runs. The crash listener also starts the shield
 * pair and the thread check, but only when those switches are already enabled at that moment.
 */
package unnamed;

public final class ReportSwitches {
    public static final ReportSwitches INSTANCE = new ReportSwitches();

    private ReportSwitches() {
    }

    public static final void init() {
        // Returning here leaves no listener registered, so later switch changes have no effect.
        if (!LoggingFlags.isEnabled()) {
            return;
        }
        FeatureSwitch featureSwitch = FeatureSwitch.INSTANCE;
        FeatureSwitch.addListener(FeatureSwitch.Feature.CrashReport, ReportSwitches::handleCrashReport);
        FeatureSwitch.addListener(FeatureSwitch.Feature.ErrorReport, ReportSwitches::handleErrorReport);
        FeatureSwitch.addListener(FeatureSwitch.Feature.AnrReport, ReportSwitches::handleAnrReport);
    }

    private static final void handleCrashReport(boolean isEnabled) {
        // A false value is ignored; nothing already started is stopped.
        if (isEnabled) {
            CrashMonitor.instance.start();
            FeatureSwitch featureSwitch = FeatureSwitch.INSTANCE;
            if (FeatureSwitch.isEnabled(FeatureSwitch.Feature.CrashShield)) {
                ShieldStarter.start();
                ShieldGuard.guard();
            }
            if (FeatureSwitch.isEnabled(FeatureSwitch.Feature.ThreadCheck)) {
                ThreadChecker.check();
            }
        }
    }


    private static final void handleErrorReport(boolean isEnabled) {
        if (isEnabled) {
            ErrorReporter.report();
        }
    }

    private static final void handleAnrReport(boolean isEnabled) {
        if (isEnabled) {
            AnrReporter.start();
        }
    }
}
