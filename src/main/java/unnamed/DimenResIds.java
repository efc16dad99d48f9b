/*
 * Holds integer resource IDs for three spacing dimensions, each assigned once in the static
 * initializer.
 */
package unnamed;

public final class DimenResIds {
    public static final int spacingSmall;
    public static final int spacingMedium;
    public static final int spacingLarge;

    static {
        spacingSmall = 2131165407;
        spacingMedium = 2131165408;
        spacingLarge = 2131165409;
    }
}
