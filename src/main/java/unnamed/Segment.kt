/*
 * Buffer chunk of 8192 bytes in a circular doubly linked list, with unread bytes lying between pos
 * and limit. share gives a non-owning view of the same array, and writeTo moves bytes into an
 * owned sink.
 */
package unnamed

class Segment(
    @JvmField val data: ByteArray = ByteArray(8192),
    @JvmField var pos: Int = 0,
    @JvmField var limit: Int = 0,
    @JvmField var shared: Boolean = false,
    @JvmField var owner: Boolean = true
) {
    @JvmField var next: Segment? = null
    @JvmField var prev: Segment? = null

    fun pop(): Segment? {
        // A segment whose next is itself is alone in its list, so popping it returns null.
        val result = if (next !== this) next else null
        prev!!.next = next
        next!!.prev = prev
        next = null
        prev = null
        return result
    }

    fun push(segment: Segment): Segment {
        segment.prev = this
        segment.next = next
        next!!.prev = segment
        next = segment
        return segment
    }

    fun share(): Segment {
        shared = true
        // Both segments now read one array; the copy is not owner, so writeTo rejects it as a
        // sink.
        return Segment(data, pos, limit, true, false)
    }

    fun writeTo(sink: Segment, byteCount: Int) {
        check(sink.owner) { "only owner can write" }
        // Example: sink pos 100, limit 8000, writing 200 bytes. 8200 exceeds 8192 but 8100 fits,
        // so the unread data shifts to 0..7900 and the write lands at 7900.
        if (sink.limit + byteCount > 8192) {
            if (sink.shared) throw IllegalArgumentException()
            if (sink.limit + byteCount - sink.pos > 8192) throw IllegalArgumentException()

            // Move the sink's unread bytes to the front to make room.
            sink.data.copyInto(sink.data, startIndex = sink.pos, endIndex = sink.limit)
            sink.limit -= sink.pos
            sink.pos = 0
        }

        data.copyInto(sink.data, sink.limit, pos, pos + byteCount)
        sink.limit += byteCount
        this.pos += byteCount
    }
}
