package unnamed

import java.io.Closeable
import java.io.IOException

object StreamUtils {
    /** Closes [closeable], ignoring a null one and any failure to close. */
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
        }
    }
}
