/*
 * Substitution keyed by type constructor: subclasses implement getSubstitution, and the companion
 * builds concrete substitutions from a map or from a type's parameters and arguments.
 */
package unnamed

abstract class ConstructorSubstitution : TypeSubstitution() {
    override fun substitute(type: StatusItem): TypeProjection? {
        return getSubstitution(type.constructor)
    }

    abstract fun getSubstitution(typeConstructor: TypeConstructor): TypeProjection?

    companion object {
        fun create(map: Map<TypeConstructor, TypeProjection>, approximate: Boolean = false): ConstructorSubstitution {
            return ParametersSubstitution(map, approximate)
        }

        fun createFromType(type: StatusItem): TypeSubstitution {
            return createFromArguments(type.constructor, type.arguments)
        }

        fun createFromArguments(typeConstructor: TypeConstructor, arguments: List<TypeProjection>): TypeSubstitution {
            val first = typeConstructor.parameters.firstOrNull()
            // A reified first parameter zips the parameters' default types with the arguments into
            // a map, and zip drops extras, so 2 parameters and 3 arguments give 2 entries;
            // otherwise an ArraySubstitution pairs them by position.
            return if (first != null && first.isReified) {
                create(typeConstructor.parameters.map {
                    it.defaultType
                }.zip(arguments).toMap())
            } else {
                ArraySubstitution(typeConstructor.parameters.toTypedArray(), arguments.toTypedArray(), false)
            }
        }

    }
}
