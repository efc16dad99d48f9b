/*
 * Always throws IllegalArgumentException, with the message built from the text s followed by the
 * number i.
 */
package unnamed;

public final class ArgumentErrors
{
    public static void throwWithIndex(final String s, final int i) {
        throw new IllegalArgumentException(new StringBuilder(s).append(i).toString());
    }
}
