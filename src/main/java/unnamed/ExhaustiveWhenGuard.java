package unnamed;

/** Marks the branch a switch over all constants of an enum never takes; reaching it is logged. */
public final class ExhaustiveWhenGuard {
    private ExhaustiveWhenGuard() {
    }

    public static void noBranchMatched() {
        DebugLog.log("ExhaustiveWhenGuard", "no branch matched");
    }
}
