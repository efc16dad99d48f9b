/*
 * Always throws IllegalArgumentException. maxLogSize only sets the StringBuilder's capacity, so
 * the message is tag followed by tagLength.
 */
package unnamed;

public final class Checks2 {

  public static void throwIllegalArgument(int maxLogSize, Object tag, int tagLength) {
    throw new IllegalArgumentException(new StringBuilder(maxLogSize).append(tag).append(tagLength).toString());

  }
}
