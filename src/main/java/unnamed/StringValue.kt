/*
 * Wraps a nullable string with value equality; a null value hashes to 0 and prints "null".
 */
package unnamed

class StringValue(override val value: String?) : ValueProvider {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is StringValue && value == other.value
    }

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = value.toString()
}
