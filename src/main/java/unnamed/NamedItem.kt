package unnamed

interface NamedItem : Element {
    /**
     * Narrows name to MemberName for every implementer.
     */
    override val name: MemberName
}
