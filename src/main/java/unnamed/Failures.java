package unnamed;

public final class Failures {
  public static void fail(String message) {
    // Thrown as a plain RuntimeException with the message as given.
    throw new RuntimeException(message);
  }
}
