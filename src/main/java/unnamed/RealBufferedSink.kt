/*
 * Buffered sink that collects writes in an in-memory BufferChunk and forwards them to the wrapped
 * sink. Each write method checks the closed flag, appends to the buffer, and then calls
 * emitCompleteSegments. That call passes downstream only the bytes held in complete segments and
 * keeps the partial tail buffered. flush and close also push out the tail. After close, every
 * write, flush and emitCompleteSegments call fails with IllegalStateException.
 */
package unnamed

import java.nio.ByteBuffer

class RealBufferedSink(
    @JvmField val sink: BufferedSink
) : BufferedSinkApi {
    /**
     * Set only by close. Once it is true, isOpen reports false and the checked methods throw.
     */
    private var closed = false

    @JvmField
    val buffer: BufferChunk = BufferChunk()

    override fun write(byteString: ByteString): BufferedSinkApi {
        check(!closed) { "closed" }
        buffer.write(byteString)
        return emitCompleteSegments()
    }

    override fun buffer(): BufferChunk {
        return buffer
    }

    override fun writeDecimalLong(v: Long): BufferedSinkApi {
        check(!closed) { "closed" }
        buffer.writeDecimalLong(v)
        return emitCompleteSegments()
    }

    override fun writeHexadecimalLong(v: Long): BufferedSinkApi {
        check(!closed) { "closed" }
        buffer.writeHexadecimalLong(v)
        return emitCompleteSegments()
    }

    override fun writeUtf8(string: String): BufferedSinkApi {
        check(!closed) { "closed" }
        buffer.writeUtf8(string)
        return emitCompleteSegments()
    }

    override fun writeByte(i: Int): BufferedSinkApi {
        check(!closed) { "closed" }
        buffer.writeByte(i)
        return emitCompleteSegments()
    }

    override fun writeInt(i: Int): BufferedSinkApi {
        check(!closed) { "closed" }
        buffer.writeInt(i)
        return emitCompleteSegments()
    }

    override fun writeShort(i: Int): BufferedSinkApi {
        check(!closed) { "closed" }
        buffer.writeShort(i)
        return emitCompleteSegments()
    }

    override fun write(source: ByteArray): BufferedSinkApi {
        check(!closed) { "closed" }
        buffer.write(source)
        return emitCompleteSegments()
    }

    override fun write(
        source: ByteArray,
        offset: Int,
        byteCount: Int
    ): BufferedSinkApi {
        check(!closed) { "closed" }
        buffer.write(source,
            offset, byteCount)
        return emitCompleteSegments()
    }

    /**
     * Returns the count the buffer reports as taken from the ByteBuffer, not the number of bytes
     * that reached the wrapped sink.
     */
    override fun write(source: ByteBuffer): Int {
        check(!closed) { "closed" }
        val result = buffer.write(source)
        emitCompleteSegments()
        return result
    }

    override fun write(
        source: BufferChunk,
        byteCount: Long
    ) {
        check(!closed) { "closed" }
        buffer.write(source, byteCount)
        emitCompleteSegments()
    }

    override fun emitCompleteSegments(): BufferedSinkApi {
        check(!closed) { "closed" }
        // Counts only the bytes in complete segments. A partial last segment stays buffered, so
        // many small writes reach the wrapped sink in batches.
        val byteCount = buffer.completeSegmentByteCount()
        if (byteCount > 0L) sink.write(
            buffer,
            byteCount
        )
        return this
    }

    /**
     * The timeout belongs to the wrapped sink; this sink keeps none of its own.
     */
    override fun timeout(): Timeout {
        return sink.timeout()
    }

    override fun isOpen(): Boolean {
        return !closed
    }

    override fun flush() {
        check(!closed) { "closed" }
        buffer.let {
            if (it.size > 0L) {
                // The whole buffer is written, including the partial tail, before the wrapped sink
                // is flushed, so no bytes stay behind here.
                sink.write(buffer, buffer.size)
            }
        }
        sink.flush()
    }

    override fun close() {
        // A second close does nothing and throws nothing.
        if (closed) return

        // Emit buffered data to the underlying sink. If this fails, the sink is
        // still closed and the first failure is rethrown afterwards.
        var thrown: Throwable? = null
        try {
            buffer.let {
                if (it.size > 0L) {
                    sink.write(buffer, buffer.size)
                }
            }
        } catch (e: Throwable) {
            thrown = e
        }
        // The wrapped sink is closed even if the write failed. Its own failure is rethrown only
        // when the write succeeded.
        try {
            sink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        // The sink is marked closed before any rethrow, so a failing close still leaves it closed.
        closed = true

        if (thrown != null) throw thrown
    }

    override fun toString(): String {
        return "buffer($sink)"
    }
}
