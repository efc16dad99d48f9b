/*
 * Collects unsigned bytes in a buffer that grows as needed and returns a copy trimmed to the bytes
 * written so far.
 */
package unnamed

class GrowableByteArray(buffer: UByteArray) : ArrayBuilder() {
	private var buffer: UByteArray
	private var size: Int

	init {
		this.buffer = buffer
		// The initial contents count as already written, so new bytes are appended after them.
		size = buffer.size
		ensureCapacity(10)
	}

	public override fun ensureCapacity(capacity: Int) {
		if (buffer.size < capacity) {
			val newBuffer = buffer.copyOf(MathUtils.coerceAtLeast(capacity, buffer.size * 2))
			buffer = newBuffer
		}
	}

	public override fun size(): Int = size

	fun writeByte(v: UByte) {
		ensureCapacity()
		val buf = buffer
		val i = size++
		buf[i] = v
	}

	override fun build(): Any = toByteArray()

	fun toByteArray(): UByteArray = buffer.copyOf(size)
}
