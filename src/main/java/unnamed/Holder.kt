/*
 * Declares an open, internal base type with an empty companion object.
 */
package unnamed

internal open class Holder {
    companion object
}
