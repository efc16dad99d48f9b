/*
 * Holds the type codes 0 and 1 and two fixed three-entry int arrays named for light and dark.
 */
package unnamed;

public final class ThemeAttrs {
    public static final int TYPE_LIGHT = 0;
    public static final int TYPE_DARK = 1;
    public static final int[] LIGHT_ATTRS = {2130968835, 2130969248, 2130969249};
    public static final int[] DARK_ATTRS = {2130968762, 2130968911, 2130969730};
}
