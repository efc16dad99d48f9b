package unnamed;

/**
 * An activity that the PIN lock screen covers. It is told when the lock screen shows over it and
 * when the lock screen is gone again, so it can ignore back presses meanwhile.
 */
public interface PincodeCallback {
    void onPincodeStarted();

    void onPincodeEnded();
}
