/*
 * Two-value flag telling whether data may only be read or may also be changed.
 */
package unnamed;

public enum AccessMode {
    READ_ONLY,
    MUTABLE
}
