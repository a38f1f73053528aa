/*
 * Type constructor for an erroneous type. It has no parameters or supertypes, is not denotable,
 * refines to itself, and prints a message built from its kind's format.
 */
package unnamed

class ErrorType(
    val typeConstructor: ErrorTypeKind,
    vararg val formatParams: String
) : TypeConstructor {

    override val parameters: List<TypeParameter>
        get() = emptyList()

    override fun getClassifier(): Classifier = ErrorTypes.errorClass

    override fun getSupertypes(): Collection<TypeReference> = emptyList()

    val message: String

    init {
        // For example, a messageFormat of "Unknown %s" with param "Foo" gives "[Error type:
        // Unknown Foo]".
        message = "[Error type: %s]".format(typeConstructor.messageFormat.format(*formatParams))
    }

    override fun getBuiltIns(): BuiltIns {
        return StandardBuiltIns.instance
    }

    override fun isDenotable(): Boolean { return false }

    override fun refine(kotlinTypeRefiner: TypeRefiner): TypeConstructor {
        return this
    }

    override fun toString(): String = message
}
