/*
 * Holds the identifier names message, replaceWith, level, expression and imports as MemberName
 * values, created once when the object initializes.
 */
package unnamed

object DeprecationKeys {
    val MESSAGE_KEY: MemberName = MemberName.identifier("message")
    val REPLACE_WITH_KEY: MemberName = MemberName.identifier("replaceWith")
    val LEVEL_KEY: MemberName = MemberName.identifier("level")
    val EXPRESSION_KEY: MemberName = MemberName.identifier("expression")
    val IMPORTS_KEY: MemberName = MemberName.identifier("imports")
}
