/*
 * List serializer that uses an ArrayList as the working builder while decoding and describes
 * itself with an ArrayList descriptor built from the element serializer's descriptor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ArrayListSerializer<E> extends ListBuilderSerializer<E, List<? extends E>, ArrayList<E>> {
    private final SerialDescriptor descriptor;

    public ArrayListSerializer(ValueSerializer<E> element) {
        super(element);
        this.descriptor = new ArrayListDescriptor(element.getDescriptor());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    protected ArrayList<E> builder() {
        return new ArrayList<>();
    }

    @Override
    protected int builderSize(ArrayList<E> collectionSize) {
        return collectionSize.size();
    }

    @Override
    protected void checkCapacity(ArrayList<E> collectionSizeOrDefault, int size) {
        // Grows the backing array ahead of time so that adding size elements needs no further
        // resizing.
        collectionSizeOrDefault.ensureCapacity(size);
    }

    @Override
    protected void insert(ArrayList<E> insert, int index, E element) {
        // Inserting at an index moves the elements already at or after it one place to the right.
        insert.add(index, element);
    }

    @Override
    protected ArrayList<E> toBuilder(List<? extends E> list) {
        // An incoming ArrayList is reused as the builder itself, with no copy, so decoding adds to
        // that same list; any other List is copied into a new ArrayList.
        ArrayList arrayList = list instanceof ArrayList ? (ArrayList) list : null;
        return arrayList != null ? arrayList : new ArrayList<E>(list);
    }

    @Override
    protected List<E> toResult(ArrayList<E> toResult) {
        // The builder is returned as the finished list without being copied.
        return toResult;
    }
}
