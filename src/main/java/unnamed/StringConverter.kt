/*
 * Creates and copies values of T, and converts them to and from text and JSON.
 */
package unnamed

interface StringConverter<T> {
    fun create(): T

    fun copyOf(v1: T): T

    fun fromJson(json: JsonValue): T

    fun fromText(v: String): T

    fun toText(v1: T): String

    fun parseKey(value: String): T
}
