/*
 * Declares lookups for a class by request or by name, and for a package's class names; each lookup
 * may return null.
 */
package unnamed

interface ClassFinder {

    data class Request(
            val classId: dr,
            val previouslyFoundClassFileContent: ByteArray? = null,
            val outerClass: i91? = null
    )

    fun findKotlinClass(request: Request): i91?

    fun findClass(fqName: ss0, mayBeEmpty: Boolean): ka1?

    fun findPackageClasses(packageFqName: ss0): Set<String>?
}
