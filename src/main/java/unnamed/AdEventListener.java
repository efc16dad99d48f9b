package unnamed;

/** Hears an exit ad that has no ad to show (CloseAdManager): the next step of the exit order runs. */
public interface AdEventListener {
    void nextStep();
}
