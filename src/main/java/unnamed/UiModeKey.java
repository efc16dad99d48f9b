/*
 * The disk digest takes the delegate's bytes first and then the mode as four big-endian bytes.
 * Equality and the hash code both use the mode and the delegate.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/** Cache key that combines a context-based key with the current night-mode bits of the ui mode. */
public final class UiModeKey implements CacheKey {
  private final int uiMode;
  private final CacheKey delegate;

  private UiModeKey(int uiMode, CacheKey delegate) {
    this.uiMode = uiMode;
    this.delegate = delegate;
  }

  public static CacheKey create(Context context) {
    final CacheKey key = AppVersionKeys.obtain(context);
    // The mask keeps only the night bits, so other ui mode bits, such as the device type, do not
    // split the key.
    final int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    return new UiModeKey(uiMode, key);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    delegate.updateDiskCacheKey(messageDigest);
    // ByteBuffer writes big-endian by default; changing the width or order here would change every
    // stored disk key.
    messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof UiModeKey) {
      UiModeKey other = (UiModeKey) o;
      return uiMode == other.uiMode && delegate.equals(other.delegate);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return HashCodes.combine(delegate, uiMode);
  }
}
