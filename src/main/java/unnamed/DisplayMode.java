/*
 * Three display modes, ALWAYS, ADAPTIVE and NEVER, with no fields or behavior.
 */
package unnamed;

public enum DisplayMode {
    ALWAYS,
    ADAPTIVE,
    NEVER;

}
