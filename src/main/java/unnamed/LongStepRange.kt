/*
 * An iterable progression of longs from start toward end with a fixed step. The last element is
 * computed once by getLastElement, and the iterator walks from first to last.
 */
package unnamed

open class LongStepRange(start: Long, end: Long, private val step: Long) :
    Iterable<Long> {
    val first: Long
    val last: Long

    init {
        if (step == 0L) {
            ErrorLog.log("Step must be non-zero.")
            throw NullPointerException()
        }
        // Long.MIN_VALUE has no positive negation in a Long, so it is rejected alongside a zero
        // step.
        if (step == Long.MIN_VALUE) {
            ErrorLog.log("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")
            throw NullPointerException()
        }
        this.first = start
        this.last = getLastElement(start, end, step)
    }

    override fun iterator(): LongValueIterator {
        return LongStepIterator(this.first, this.last, this.step)
    }

    companion object
}
