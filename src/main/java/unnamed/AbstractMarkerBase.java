/*
 * Abstract base with no members; subclasses inherit the Marker interface from it.
 */
package unnamed;

public abstract class AbstractMarkerBase implements Marker {}
