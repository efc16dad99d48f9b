package unnamed

/**
 * Base deserializer for collections that are filled through an intermediate [Builder].
 */
public sealed class AbstractCollectionSerializer<Element, Collection, Builder> : gf2<Collection> {

    /** Creates an empty builder. */
    protected abstract fun a(): Builder

    /** Number of elements the builder already holds; new elements are placed after them. */
    protected abstract fun b(builder: Builder): Int

    /** Prepares the builder for the decoded collection size. */
    protected abstract fun c(builder: Builder, size: Int)

    protected abstract fun d(collection: Collection): Iterator<Element>

    protected abstract fun e(collection: Collection): Int

    /** Reads [size] elements in sequence, starting at [startIndex]. */
    protected abstract fun g(decoder: ta0, builder: Builder, startIndex: Int, size: Int)

    protected abstract fun readElement(decoder: ta0, index: Int, builder: Builder, checkIndex: Boolean = true)

    /** Turns an existing collection back into a builder. */
    protected abstract fun k(collection: Collection): Builder

    /** Builds the resulting collection. */
    protected abstract fun l(builder: Builder): Collection

    /**
     * The decoded size is also used to presize the builder through c.
     */
    private fun j(decoder: ta0, builder: Builder): Int {
        val size = decoder.r(descriptor)
        c(builder, size)
        return size
    }

    override fun deserialize(decoder: ul0): Collection = f(decoder, null)

    /**
     * A previous collection becomes the builder, so decoded elements are added after its existing
     * ones. For example, with 3 held elements, decoded indices 0 and 1 land at 3 and 4.
     */
    fun f(decoder: ul0, previous: Collection?): Collection {
        val builder: Builder = previous?.let { k(it) } ?: a()
        val startIndex = b(builder)
        val compositeDecoder = decoder.c(descriptor)
        // When m() is true, the size is read first and all elements are read in one call.
        // Otherwise indices are read one at a time.
        if (!compositeDecoder.m()) {
            while (true) {
                val index = compositeDecoder.v(descriptor)
                // -1 marks the end of the elements
                if (index == -1) break
                readElement(compositeDecoder, startIndex + index, builder)
            }
        } else {
            g(compositeDecoder, builder, startIndex, j(compositeDecoder, builder))
        }
        // The composite read is ended before the result is built.
        compositeDecoder.b(descriptor)
        return l(builder)
    }
}
