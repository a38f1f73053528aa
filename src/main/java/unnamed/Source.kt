/*
 * Closeable source that reads into a qj sink by byte count and exposes an hm3 timeout.
 */
package unnamed

import java.io.Closeable
import java.io.IOException

interface Source : Closeable {
    
    fun read(sink : qj, byteCount : Long) : Long
    
    fun timeout() : hm3
    
    @Throws(IOException::class) override
    fun close()
}
