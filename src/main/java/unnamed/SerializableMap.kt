/*
 * Serializes a map through Externalizable. writeExternal writes a zero flag byte, the entry count,
 * then each key and value. readExternal checks both header values and rebuilds the map, and
 * readResolve then hands back the map itself instead of this wrapper.
 */
package unnamed

import java.io.Externalizable
import java.io.InvalidObjectException
import java.io.ObjectInput
import java.io.ObjectOutput

private class SerializableMap(private var map: Map<*, *>) : Externalizable {
    /**
     * Externalizable deserialization needs this no-argument constructor before readExternal fills
     * the map.
     */
    constructor() : this(emptyMap<Any, Any>())

    private fun readResolve(): Any = map

    override fun readExternal(input: ObjectInput) {
        val flags = input.readByte().toInt()
        if (flags != 0x00) throw InvalidObjectException("Unsupported flags value: $flags")

        val size = input.readInt()
        if (size < 0) throw InvalidObjectException("Illegal size value: $size")

        map = buildMap<Any?, Any?>(size) {
            repeat(size) {
                // A repeated key overwrites its earlier value, so the result can hold fewer than
                // size entries.
                this[input.readObject()] = input.readObject()
            }
        }
    }

    override fun writeExternal(output: ObjectOutput) {
        output.writeByte(0x00)
        output.writeInt(map.size)

        map.forEach { (key, value) ->
            output.writeObject(key)
            output.writeObject(value)
        }
    }

    companion object
}
