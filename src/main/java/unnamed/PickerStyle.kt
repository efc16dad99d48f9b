package unnamed

/** The picker's look; the system picker that opens shows its own. */
class PickerStyle
