/*
 * Throws an IllegalArgumentException whose message is the prefix followed by four values, joined
 * with no separators.
 */
package unnamed;

public final class ArgumentErrors4 {
    public static void throwIllegalArgument(String logArgs, Object key, Object value, Object extra, Object extra2) {
        throw new IllegalArgumentException(new StringBuilder(logArgs).append(key).append(value).append(extra).append(extra2).toString());
    }
}
