/*
 * Throws an IllegalStateException whose message joins base, index and both objects with no
 * separators, for example "bad 2xy".
 */
package unnamed;

public final class ErrorUtils {
public static void throwIllegalState(String base, int index, Object first, Object second) {
    StringBuilder arguments = new StringBuilder(base);
    arguments.append(index);
    arguments.append(first);
    arguments.append(second);
    String message = arguments.toString();
    throw new IllegalStateException(message);
}
}
