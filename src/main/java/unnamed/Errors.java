package unnamed;

public final class Errors {
  public static void fail(
      String assumed,
      Object actual1,
      Object actual2,
      Object actual3) {
    // Concatenates the message and all three values with no separators between them.
    throw new IllegalStateException(
        new StringBuilder(assumed).append(actual1).append(actual2).append(actual3).toString());
  }

  public static void invalidValue(String message, Object value) {
    // The value follows the message with no separator, as in "... Received: " + tag.
    throw new IllegalArgumentException(message + value);
  }
}
