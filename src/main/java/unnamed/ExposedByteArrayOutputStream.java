/*
 * ByteArrayOutputStream that returns its internal buffer without the copy toByteArray makes; only
 * the first size() bytes hold written data.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
  public ExposedByteArrayOutputStream(int initialSize) {
    super(initialSize);
  }

  /** Returns the underlying byte[] buffer. */
  public final byte[] getBuffer() {
    return buf;
  }
}
