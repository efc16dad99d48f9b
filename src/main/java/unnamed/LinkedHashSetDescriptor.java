/*
 * Serial descriptor for a Kotlin LinkedHashSet whose elements use the given element descriptor.
 */
package unnamed;

public final class LinkedHashSetDescriptor extends IndexedDescriptor {
    @Override
    public String getSerialName() {
        return "kotlin.collections.LinkedHashSet";
    }

    public LinkedHashSetDescriptor(SerialDescriptor elementDescriptor) {
        super(elementDescriptor, null);
    }
}
