/*
 * Writes bytes from a segmented buffer to an OutputStream, checking the timeout before each chunk
 * and handing each drained segment to cw2.b.
 */
package unnamed

import java.io.OutputStream

class OutputStreamSink(
    private val stream: OutputStream,
    private val timeout: hm3
) : r13 {

    override fun e(): hm3 {
        return timeout
    }

    override fun n0(source: qj, byteCount: Long) {
        kp2.f(source.l, 0, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            timeout.f()
            val head = source.k!!
            // The chunk is bounded by both the bytes still requested and the head segment's unread
            // bytes (c minus b); with 10000 requested and 8192 unread, 8192 are written first and
            // the loop continues.
            val toCopy = minOf(remaining, ( head.c - head.b).toLong()).toInt()
            stream.write(head.a, head.b, toCopy)

            head.b += toCopy
            remaining -= toCopy.toLong()
            source.l -= toCopy.toLong()

            // Once a segment is fully read, the head is replaced by head.a()'s result before the
            // old one is released.
            if (head.b == head.c) {
                source.k = head.a()
                cw2.b(head)
            }
        }
    }

    override fun flush() = stream.flush()

    override fun close() = stream.close()

    override fun toString() = "sink($stream)"
}
