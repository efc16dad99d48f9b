/*
 * Presents a pooled Bitmap resource as a BitmapDrawable resource. Size, recycling and
 * initialization are passed to the wrapped bitmap resource, so the bitmap's lifetime stays with
 * that resource and not with the drawables handed out.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class DrawableResourceWrapper implements ResourceHandle<BitmapDrawable>, InitializableResource {
    private final ResourceHandle<Bitmap> bitmapResource;
    private final Resources resources;

    private DrawableResourceWrapper(Resources resources2, ResourceHandle<Bitmap> bitmapResource2) {
        // create already returns early on a null bitmap resource, so in practice this check guards
        // the Resources argument.
        this.resources = Checks.checkNotNull(resources2);
        this.bitmapResource = Checks.checkNotNull(bitmapResource2);
    }

    public static ResourceHandle<BitmapDrawable> create(Resources resources2, ResourceHandle<Bitmap> bitmapResource2) {
        if (bitmapResource2 == null) {
            // A null input gives a null result instead of an exception, so callers have to handle
            // null.
            return null;
        }
        return new DrawableResourceWrapper(resources2, bitmapResource2);
    }

    @Override
    public Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override
    public BitmapDrawable get() {
        // Every call makes a new drawable around the same bitmap, so all the drawables share its
        // pixels.
        return new BitmapDrawable(this.resources, this.bitmapResource.get());
    }

    @Override
    public int getSize() {
        return this.bitmapResource.getSize();
    }

    @Override
    public void recycle() {
        this.bitmapResource.recycle();
    }

    @Override
    public void initialize() {
        ResourceHandle<Bitmap> resource = this.bitmapResource;
        // Initialization is forwarded only when the wrapped resource supports it; otherwise
        // nothing happens.
        if (resource instanceof InitializableResource) {
            ((InitializableResource) resource).initialize();
        }
    }
}
