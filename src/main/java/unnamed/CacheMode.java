/*
 * Enumerates two cache modes, DEFAULT and CACHE, with no other data.
 */
package unnamed;

public enum CacheMode {

    DEFAULT,

    CACHE

}
