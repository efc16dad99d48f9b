/*
 * Lets an array be walked through the Iterator interface by wrapping it in an ArrayIterator.
 */
package unnamed;

import java.util.Iterator;

public final class ArrayIterators {
    public static final <T> Iterator<T> iteratorOf(T[] $this$iterator) {
        return new ArrayIterator<>($this$iterator);
    }
}
