/*
 * Sealed base for named items that stores the name given at construction.
 */
package unnamed

public sealed class NamedBase(override val name: MemberName) : NamedItem
