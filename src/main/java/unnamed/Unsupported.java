/*
 * Always throws UnsupportedOperationException with no message, so it never returns normally.
 */
package unnamed;

public final class Unsupported {

  public static void fail() {
    throw new UnsupportedOperationException();
  }

}
