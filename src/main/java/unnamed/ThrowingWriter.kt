/*
 * Implements Closeable and Flushable, yet close, flush and unsupported each throw
 * NullPointerException whenever called.
 */
package unnamed

import java.io.Closeable
import java.io.Flushable

class ThrowingWriter : Closeable, Flushable {

    override fun close() {
        throw NullPointerException()
    }

    override fun flush() {
        throw NullPointerException()
    }

    fun unsupported() {
        throw NullPointerException()
    }
}
