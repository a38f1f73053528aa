/*
 * Growable list of longs whose backing store sits in the untyped data field, plus a reader for
 * variable-length longs that uses the same field as a byte buffer. Which methods work depends on
 * the constructor used: add and get need the LongArray store, and readVarLong needs the ByteHolder
 * created by type 1.
 */
package unnamed

class LongArrayList {
    var size = 0
    var data: Any? = null

    constructor(capacity: Int) {
        data = LongArray(capacity)
    }

    /**
     * Type 1 prepares the 8-byte buffer that readVarLong reads into; type 2 prepares a 32-slot
     * LongArray for add and get.
     */
    constructor(type: Int, marker: ConstructorMarker?) {
        data = when (type) {
            1 -> ByteHolder(8)
            2 -> LongArray(32)
            else -> IntArray(10)
        }
    }

    fun add(btarr: Long) {
        // When the array is full, capacity doubles: a 32-slot array holding 32 values is copied to
        // 64 slots before the write.
        if (size == (data as LongArray).size)
            data = (data as LongArray).copyOf(size * 2)

        (data as LongArray)[size++] = btarr
    }

    operator fun get(index: Int): Long {
        if (index !in 0 until size)
            throw IndexOutOfBoundsException("Invalid index $index, size is $size")

        return (data as LongArray)[index]
    }

    fun readVarLong(reader: ByteReader): Long {
        reader.readFully((data as ByteHolder).buffer, 0, 1)
        var leadingI = (data as ByteHolder).buffer[0].toInt() and 0xFF

        var answer: Long

        when {
            // A zero leading byte has no marker bit, so it decodes to Long.MIN_VALUE without
            // reading more bytes or advancing size.
            leadingI == 0 -> {
                answer = Long.MIN_VALUE
            }
            else -> {
                // The position of the highest set bit gives the number of bytes that follow (eg 00010000 -> 3 trailing bytes)
                var trailing = 0
                var bit = 1 shl 7
                while (leadingI and bit == 0) {
                    trailing++
                    bit = bit shr 1
                }
                // Clears the marker bit and keeps the payload bits; for 0x81 the loop stops at
                // once, trailing is 0 and the value is 1.
                var value = (leadingI and bit.inv()).toLong()
                reader.readFully((data as ByteHolder).buffer, 1, trailing)
                for (i in 0 until trailing) {
                    value = (value shl 8) + ((data as ByteHolder).buffer[i + 1].toInt() and 0xFF)
                }
                // In this mode size counts bytes consumed, the leading byte plus the trailing
                // ones.
                size += trailing + 1
                answer = value
            }
        }
        return answer
    }
}
