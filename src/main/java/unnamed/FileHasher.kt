package unnamed

import java.io.File
import java.security.MessageDigest

/** The MD5 of a file's bytes in lower-case hex: the id under which the Rocky API knows a status. */
object FileHasher {
    fun hash(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}

fun File.fileHash(): String = FileHasher.hash(this)
