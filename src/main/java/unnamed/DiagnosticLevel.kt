/*
 * Three diagnostic levels, each with a lowercase label and quick checks for ignore and warn.
 */
package unnamed

enum class DiagnosticLevel(val label: String) {
    IGNORE("ignore"),

    WARN("warn"),

    STRICT("strict");

    val isIgnore: Boolean
        get() = this == IGNORE

    val isWarn: Boolean
        get() = this == WARN
}
