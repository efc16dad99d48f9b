/*
 * Builds an IllegalArgumentException message from a prefix and five values, then throws it.
 */
package unnamed;

public final class ArgumentErrors3 {
    public static void throwWithDetails(String prefix, int receivedIndex, Object receivedElement, int existingIndex, Object existingElement, int elementsCount) {
        // Values are appended with no separators, so prefix "p" with 2, "a", 0, "b", 3 gives
        // "p2a0b3".
        StringBuilder append = new StringBuilder(prefix).append(receivedIndex).append(receivedElement).append(existingIndex).append(existingElement).append(elementsCount);
        throw new IllegalArgumentException(append.toString());
    }
}
