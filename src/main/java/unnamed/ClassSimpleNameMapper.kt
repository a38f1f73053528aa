package unnamed

/**
 * A mapper that produces a [MemberName] entry from a class's simple name, if that name is valid
 */
object ClassSimpleNameMapper : (Class<*>) -> MemberName? {
    override fun invoke(c: Class<*>): MemberName? {
        // Names that fail isValid produce null rather than an invalid MemberName.
        val name = c.simpleName.takeIf {
            MemberName.isValid(it)
        }
        return name?.let {
            MemberName.of(it)
        }
    }
}
