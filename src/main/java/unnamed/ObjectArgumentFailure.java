/*
 * Throws IllegalArgumentException whose message is both values' string forms joined with no
 * separator.
 */
package unnamed;

public final class ObjectArgumentFailure {

    public static void fail(Object first, Object second) {
        throw new IllegalArgumentException(new StringBuilder().append(first).append(second).toString());
    }
}
