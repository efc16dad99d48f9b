package unnamed;

/** Takes the action named by a button of a bound layout ("purchase", "restore", "close", ...). */
public interface ActionHandler {
    void onAction(String action);
}
