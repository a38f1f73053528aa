package unnamed

import java.io.File

open class FileUtils : NumericTypeJobProvider()
{
    /**
     * An entry that is already gone counts as deleted. Bottom-up order removes children before
     * their directory.
     */
    companion object
    {
        // Every entry is tried, even after an earlier one failed to go
        @JvmStatic
        fun deleteRecursively(file: File): Boolean =
            file.walkBottomUp().fold(true) { result, it -> (it.delete() || !it.exists()) && result }
    }
}
