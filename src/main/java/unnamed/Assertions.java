/*
 * Raises AssertionError for internal invariant failures, with messages prefixed by a fixed marker
 * and built with String.format.
 */
package unnamed;

public class Assertions {
    public static AssertionError newAssertionError(String format, Object... args) {
        // Throws instead of returning, so the declared return type never yields a value and
        // callers may write it after throw.
        throw new AssertionError(formatMessage(format, args));
    }

    public static AssertionError assertionErrorWithCause(Throwable cause, String format, Object... args) {
        throw ErrorFactory.assertionError(formatMessage(format, args), cause);
    }

    private static String formatMessage(String format, Object... args) {
        // String.format throws an IllegalFormatException when args do not fit the format's
        // specifiers.
        return "INTERNAL ASSERTION FAILED: " + String.format(format, args);
    }

    public static void check(boolean value, String message, Object... args) {
        if (!value) {
            throw newAssertionError(message, args);
        }
    }

    /**
     * Returns the argument unchanged when non-null, so the check can be used inline in an
     * expression.
     */
    public static <T> T notNull(T obj, String message, Object... args) {
        if (obj != null) {
            return obj;
        }
        throw newAssertionError(message, args);
    }
}
