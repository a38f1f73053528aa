/*
 * Base for type substitutions: substitute maps a type to a projection or null, and the open
 * members default to no annotation filtering, no top-level approximation, and non-empty.
 */
package unnamed

abstract class TypeSubstitution {
    open val isEmpty: Boolean
        get() = false

    /**
     * Identity comparison, so only the shared EMPTY instance counts, even if another substitution
     * also returns null for every type.
     */
    open val isEmptySubstitution: Boolean
        get() = this === EMPTY

    open val isApproximation: Boolean
        get() = false

    open fun filterAnnotations(annotations: Annotations): Annotations {
        return annotations
    }

    /**
     * Returns the projection for the given type, or null if there is none
     */
    abstract fun substitute(type: StatusItem): TypeProjection?

    open fun approximateTopLevel(topLevelType: StatusItem, position: Visibility): StatusItem {
        return topLevelType
    }

    companion object {
        /**
         * Always returns null
         */
        @JvmField
        val EMPTY: TypeSubstitution = object : TypeSubstitution() {
            override fun toString(): String {
                return "Empty TypeSubstitution"
            }

            override fun substitute(type: StatusItem): TypeProjection? {
                return null
            }
        }
    }
}
