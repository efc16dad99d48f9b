/*
 * Transforms an image resource for a target width and height; each implementation is also a cache
 * key.
 */
package unnamed;

import android.content.Context;

public interface ImageTransformation<T> extends CacheKey {
    ImageResource<T> transform(Context context, ImageResource<T> resource, int outWidth, int outHeight);
}
