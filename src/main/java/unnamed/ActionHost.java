/*
 * Combines HostBase and ActionTarget, and adds listener registration and access to the session.
 */
package unnamed;

public interface ActionHost extends HostBase, ActionTarget {
    void addListener(ActionListener listener);

    ActionSession getSession();
}
