package unnamed

/**
 * Version made of dot-separated numbers: major, minor, patch and any further numbers.
 */
abstract class BinaryVersion2(private vararg val numbers: Int) {
    /**
     * A missing component reads as -1, so numbers (1, 4) give patch -1.
     */
    val major = numbers.getOrNull(0) ?: -1
    val minor = numbers.getOrNull(1) ?: -1
    val patch = numbers.getOrNull(2) ?: -1

    val extraNumbers: List<Int> =
        if (numbers.size > 3) {
            // The length limit is checked only when there are more than three numbers.
            if (numbers.size > 1024)
                throw IllegalArgumentException("BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}.")
            numbers.asList().subList(3, numbers.size).toList()
        }
        else emptyList()

    /**
     * Compares major, minor and patch in order, so 1.5.0 is at least 1.4.9.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean =
        this.major > major || (this.major == major && this.minor > minor) || (this.major == major && this.minor == minor && this.patch >= patch)

    fun isCompatibleWith(ourVersion: BinaryVersion2): Boolean {
        // With major version 0 only an equal minor version is compatible; otherwise the major versions
        // must be equal and the minor version must not be greater than ours.
        return if (major == 0) ourVersion.major == 0 && minor == ourVersion.minor
        else major == ourVersion.major && minor <= ourVersion.minor
    }

    override fun equals(other: Any?) =
        other != null && javaClass == other.javaClass &&
                (other as BinaryVersion2).let {
                    major == it.major &&
                            minor == it.minor &&
                            patch == it.patch &&
                            extraNumbers == it.extraNumbers
                }

    /**
     * Mixes the same fields as equals, keeping equal versions at equal hashes.
     */
    override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraNumbers.hashCode()
        return result
    }

    /**
     * Printing stops at the first -1, so (1, -1, 3) prints "1" and no numbers prints "unknown".
     */
    override fun toString() =
        numbers.takeWhile { it != -1 }.let { if (it.isEmpty()) "unknown" else it.joinToString(".") }
}
