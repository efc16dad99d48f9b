/*
 * An abstract Collection of Object that adds the CollectionMarker interface and implements nothing
 * itself.
 */
package unnamed;

import java.util.Collection;

public abstract class ObjectCollection implements Collection<Object>, CollectionMarker {
}
