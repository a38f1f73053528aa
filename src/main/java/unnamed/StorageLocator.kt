/*
 * Contract for a storage root, path joining, name extraction from a full path, and File lookup.
 */
package unnamed

import java.io.File

interface StorageLocator {
    fun getRootDir(): String
    fun resolvePath(parentPath: String, name: String): String
    fun resolveName(fullPath: String, removePath: String): String
    fun getFile(relativePath: String): File
}
