/*
 * Throws IllegalStateException carrying value.toString() as its message.
 */
package unnamed;

public final class Checks3 {
    public static void fail(Object value) {
        throw new IllegalStateException(value.toString());
    }
}
