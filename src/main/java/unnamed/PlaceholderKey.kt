package unnamed

class PlaceholderKey {

    // All instances compare equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaceholderKey) return false
        return true
    }

    // Hashing is not supported.
    override fun hashCode(): Int {
        throw NullPointerException()
    }
}
