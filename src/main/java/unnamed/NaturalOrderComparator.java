/*
 * Comparator singleton that orders values by their own compareTo, with reversed returning a shared
 * reverse-order singleton instead of a new wrapper.
 */
package unnamed;

import java.util.Comparator;

final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    private NaturalOrderComparator() {
    }

    public int compare(Comparable<Object> a, Comparable<Object> b) {
        // A null first argument throws NullPointerException; how a null second argument behaves is
        // up to the element type's compareTo.
        return a.compareTo(b);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) ReverseOrderComparator.INSTANCE;
    }

    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        // Objects that do not implement Comparable fail this cast with ClassCastException.
        return compare((Comparable<Object>) ((Comparable) obj), (Comparable<Object>) ((Comparable) obj2));
    }
}
