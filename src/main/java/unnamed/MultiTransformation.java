/*
 * Chains image transformations so each one receives the previous one's output. The cache key and
 * equality are combined across the chain so it acts as a single transformation.
 */
package unnamed;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

public class MultiTransformation<T> implements ImageTransformation<T> {
  private final Collection<? extends ImageTransformation<T>> transformations;

  @SafeVarargs
  public MultiTransformation(ImageTransformation<T>... transformations) {
    // An empty chain is rejected; if ArgumentChecks.fail returns, throw null raises a
    // NullPointerException instead.
    if (transformations.length == 0) {
      ArgumentChecks.fail("MultiTransformation must contain at least one Transformation");
      throw null;
    }
    this.transformations = Arrays.asList(transformations);
  }

  @Override
  public ImageResource<T> transform(Context context, ImageResource<T> resource, int outWidth, int outHeight) {
    ImageResource<T> previous = resource;
    for (ImageTransformation<T> transformation : transformations) {
      ImageResource<T> transformed = transformation.transform(context, previous, outWidth, outHeight);
      // Recycles only intermediate results, never the caller's input or a resource the next step
      // returned unchanged; for A then B then C, B is recycled once C exists.
      if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
        previous.recycle();
      }
      previous = transformed;
    }
    return previous;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Each transformation writes into the digest in chain order, so reordering the chain changes
    // the key.
    for (ImageTransformation<T> transformation : transformations) {
      transformation.updateDiskCacheKey(messageDigest);
    }
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof MultiTransformation) {
      MultiTransformation<?> that = (MultiTransformation<?>) other;
      // List equality is order-sensitive, consistent with the cache key.
      return transformations.equals(that.transformations);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return transformations.hashCode();
  }
}
