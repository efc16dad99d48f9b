/*
 * Comparable base type for version numbers; subclasses must supply compareTo.
 */
package unnamed;

public abstract class VersionNumber2 implements Comparable<VersionNumber2> {
}
