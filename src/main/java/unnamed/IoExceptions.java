/*
 * Throws an IOException whose message is the format string with the argument appended as-is, with
 * no formatting applied.
 */
package unnamed;

import java.io.IOException;

public final class IoExceptions {
  public static void throwWithMessage(String format, Object arg) throws IOException {
    String message = new StringBuilder(format).append(arg).toString();
    throw new IOException(message);
  }
}
