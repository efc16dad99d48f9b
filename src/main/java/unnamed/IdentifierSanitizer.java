/*
 * Replaces characters matched by the pattern of any non-letter, non-digit with an underscore, so
 * "a-b" gives "a_b"; a null value throws.
 */
package unnamed;

public final class IdentifierSanitizer {
    public static final IdentifierSanitizer INSTANCE = new IdentifierSanitizer();
    private static final PackagePattern NON_ALNUM_PATTERN = new PackagePattern("[^\\p{L}\\p{Digit}]");

    private IdentifierSanitizer() {
    }

    public static final String sanitize(String value) {
        value.getClass();
        return NON_ALNUM_PATTERN.replace(value, "_");
    }
}
