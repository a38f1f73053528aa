/*
 * Holds a list of int numbers passed to ji and reads such lists from a binary stream.
 */
package unnamed

import java.io.DataInputStream
import java.io.InputStream

public class dk(vararg numbers: Int) : ji(*numbers) {

    public companion object {
        @JvmField
        public val f: dk? = null

        @JvmField
        public val g: dk = dk(1, 0, 7)

        init {
            dk()
        }

        @JvmStatic
        public fun c(stream: InputStream): dk {
            val input = DataInputStream(stream)
            val size = input.readInt()
            val number = (1..size).map { input.readInt() }.toIntArray()
            return dk(*number)
        }
    }
}
