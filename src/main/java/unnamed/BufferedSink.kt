/*
 * Declares a closeable, flushable sink that writes a byte count from a chunk.
 */
package unnamed

import java.io.Closeable
import java.io.Flushable

interface BufferedSink : Closeable, Flushable {
    override fun close()
    fun timeout(): Timeout
    override fun flush()
    fun write(source: BufferChunk, byteCount: Long)
}
