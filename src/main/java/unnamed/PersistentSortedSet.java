/*
 * Immutable sorted set stored as the keys of an ImmutableTree whose values are all Void. Each
 * update returns a new set built on the tree the update produced, and the receiver is never
 * changed. Ordering comes from the comparator given to the list constructor, and iteration unwraps
 * the tree's entries to their keys through KeyIterator.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PersistentSortedSet<T> implements Iterable<T> {
    private final ImmutableTree<T, Void> tree;

    private PersistentSortedSet(ImmutableTree<T, Void> tree) {
        this.tree = tree;
    }

    public PersistentSortedSet(List<T> list, Comparator<T> comparator) {
        // Passes an empty value map, so no key carries a value.
        this.tree = ImmutableTree.Builder.buildTree(list, Collections.emptyMap(), ImmutableTree.Builder.emptyNode(), comparator);
    }

    public T first() {
        return this.tree.getMin();
    }

    public boolean contains(T t) {
        return this.tree.contains(t);
    }

    public T last() {
        return this.tree.getMax();
    }

    public PersistentSortedSet<T> with(T t) {
        return new PersistentSortedSet<>(this.tree.insert(t, null));
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PersistentSortedSet)) {
            return false;
        }
        return this.tree.equals(((PersistentSortedSet) obj).tree);
    }

    /**
     * The starting position within the sorted order is decided by the tree's getIteratorFrom.
     */
    public Iterator<T> iteratorFrom(T t) {
        return new KeyIterator(this.tree.getIteratorFrom(t));
    }

    public int hashCode() {
        return this.tree.hashCode();
    }

    public boolean isEmpty() {
        return this.tree.isEmpty();
    }

    @Override
    public Iterator<T> iterator() {
        return new KeyIterator(this.tree.iterator());
    }

    public PersistentSortedSet<T> without(T t) {
        ImmutableTree<T, Void> remove = this.tree.remove(t);
        // When the tree returns itself the set is unchanged, and this same instance is returned,
        // so callers can detect a no-op by reference.
        return remove == this.tree ? this : new PersistentSortedSet<>(remove);
    }

    public PersistentSortedSet<T> union(PersistentSortedSet<T> other) {
        PersistentSortedSet<T> smaller = this;
        PersistentSortedSet<T> larger = other;
        // Inserting the smaller set's elements keeps the work low: sizes 3 and 10 cost 3
        // insertions. On a tie, this set is the base and other's elements are inserted into it.
        if (size() >= other.size()) {
            smaller = other;
            larger = this;
        }
        // Insert the elements of the smaller set into the larger one
        Iterator<T> it = smaller.iterator();
        PersistentSortedSet<T> result = larger;
        while (it.hasNext()) {
            result = result.with(it.next());
        }
        return result;
    }

    public int size() {
        return this.tree.size();
    }


    private static class KeyIterator<T> implements Iterator<T> {
        final Iterator<Map.Entry<T, Void>> delegate;

        public KeyIterator(Iterator<Map.Entry<T, Void>> it) {
            this.delegate = it;
        }

        @Override
        public boolean hasNext() {
            return this.delegate.hasNext();
        }

        @Override
        public T next() {
            return this.delegate.next().getKey();
        }

        @Override
        public void remove() {
            // Removal is forwarded to the tree's iterator, which decides whether it is supported.
            this.delegate.remove();
        }
    }
}
