package unnamed;

/**
 * An activity that takes back presses from a screen covering it, such as the PIN lock screen, and
 * decides itself what a back press does meanwhile.
 */
public interface BackPressHandler {
    void onBackRequested();
}
