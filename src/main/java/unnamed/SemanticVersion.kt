/*
 * Holds a copy of the given version array and decides compatibility against CURRENT, 1.8.0. The
 * strict mode defers to isCompatibleWith; the lenient mode needs the same major version and a
 * minor version at most one above.
 */
package unnamed

class SemanticVersion(
    versionArray: IntArray,
    private val strict: Boolean
) : BinaryVersion2(versionArray.copyOf()) {

    constructor(vararg numbers: Int) : this(numbers, false)

    fun isCompatible(): Boolean {
        return when {
            // 1.0.x is incompatible with any other version
            major == 1 && minor == 0 -> false
            strict -> isCompatibleWith(CURRENT)
            else -> major == CURRENT.major && minor <= CURRENT.minor + 1
        }
    }

    companion object {
        val CURRENT = SemanticVersion(1, 8, 0)

        init {
            SemanticVersion()
        }
    }
}
