/*
 * Serializable wrapper that compiles a java.util.regex pattern once and reuses it for matching and
 * replacing.
 */
package unnamed

import java.io.Serializable
import java.util.regex.Pattern

class Regex(pattern: String) : Serializable {
    val nativePattern: Pattern = Pattern.compile(pattern)

    /**
     * True only when the entire input matches, not a substring.
     */
    fun matches(input: CharSequence): Boolean = nativePattern.matcher(input).matches()

    fun replace(input: CharSequence, replacement: String): String = nativePattern.matcher(input).replaceAll(replacement)

    override fun toString(): String = nativePattern.toString()
}
