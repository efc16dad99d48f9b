/*
 * Holds the config key under which a refiner is stored, and maps a sequence of requests through a
 * refiner.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TypeRefinerKt {
    private static final ConfigHolder.Key<ValueRef<AdSettings>> refinerKey = new ConfigHolder.Key<>("KotlinTypeRefiner");

    public static final List<AdRequest2> refineTypes(AdSettings refiner, Iterable<? extends AdRequest2> types) {
        // CollectionUtils.collectionSizeOrDefault sets the list's starting capacity, with 10 as
        // the default it is given.
        ArrayList<AdRequest2> result = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(types, 10));
        for (AdRequest2 item : types) {
            // Each item is refined in turn, so the result has the input's order and size; an empty
            // input gives an empty list.
            result.add(refiner.refineType(item));
        }
        return result;
    }

    public static final ConfigHolder.Key<ValueRef<AdSettings>> getRefinerKey() {
        return refinerKey;
    }
}
