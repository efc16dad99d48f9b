package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;

public final class BundleSizes {
    /**
     * Computes the total size of the [Bundle] in bytes.
     */
    public static final int measureBundle(Bundle $this$measureBundle) {
        // The pooled parcel is recycled in finally, so it goes back to the pool even if
        // writeBundle throws.
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle($this$measureBundle);
            return parcel.dataSize();
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Computes the total size of the [Bundle], attributing the size to individual components. If instance is a
     * nested bundle, it is treated as an opaque object.
     */
    public static final SizeNode breakdownBundle(Bundle $this$breakdownBundle) {
        ArrayList<SizeNode> childComponents = new ArrayList<>($this$breakdownBundle.size());
        // The copy supplies the keys to iterate while entries are removed from the original, and
        // it is the source for putting them back.
        Bundle clonedBundle = new Bundle($this$breakdownBundle);
        try {
            // Each key is charged with how much the parcel shrinks when that key alone is removed.
            // For example, 200 bytes falling to 150 charges 50 bytes to that key.
            int currentSize = measureBundle($this$breakdownBundle);
            for (String key : clonedBundle.keySet()) {
                $this$breakdownBundle.remove(key);
                int newSize = measureBundle($this$breakdownBundle);
                childComponents.add(new SizeNode(key, currentSize - newSize, ListUtils.emptyList()));
                currentSize = newSize;
            }
        } finally {
            // Puts back every entry removed while measuring
            $this$breakdownBundle.putAll(clonedBundle);
        }
        // The total is measured after every entry has been put back, so it covers the whole
        // bundle.
        return new SizeNode("Bundle" + System.identityHashCode($this$breakdownBundle), measureBundle($this$breakdownBundle), childComponents);
    }
}
