/*
 * Always throws IllegalArgumentException, with a message made of the three arguments joined
 * without separators.
 */
package unnamed;

public final class ArgumentErrors2 {

  public static void throwIllegalArgument(String rawValue, int index, Object defaultValue) {
      throw new IllegalArgumentException(
              new StringBuilder(rawValue).append(index).append(defaultValue).toString());
  }

}
