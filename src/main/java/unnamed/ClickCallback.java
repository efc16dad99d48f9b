/*
 * Single-method callback, with no arguments or result, invoked on a click.
 */
package unnamed;

public interface ClickCallback {
    void onClick();
}
