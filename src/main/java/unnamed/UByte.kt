/*
 * Wraps a signed Byte so that comparing and printing treat it as 0 to 255.
 */
package unnamed

@JvmInline
value class UByte(val data: Byte) : Comparable<UByte> {

    companion object

    override fun compareTo(other: UByte): Int {
        // Masking with 0xff turns -1 into 255, so it sorts above 127.
        return (data.toInt() and 0xff).compareTo(other.data.toInt() and 0xff)
    }

    override fun toString(): String {
        return (data.toInt() and 0xff).toString()
    }
}
