/*
 * Immutable singly linked list node that pairs a TypeInfo with the node after it.
 */
package unnamed;

final class ChainNode {
    private final TypeInfo value;
    private final ChainNode next;

    public ChainNode(TypeInfo value, ChainNode chainNode) {
        this.value = value;
        this.next = chainNode;
    }

    public final ChainNode getNext() {
        return this.next;
    }

    public final TypeInfo getValue() {
        return this.value;
    }
}
