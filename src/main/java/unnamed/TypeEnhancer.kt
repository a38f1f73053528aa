/*
 * Maps a declaration's computed type to an enhanced one; the identity version returns it
 * unchanged.
 */
package unnamed

interface TypeEnhancer {
    object IdentityTypeEnhancer : TypeEnhancer {
        override fun enhance(declaration: dr, computedType: e13): e13 {
            return computedType
        }
    }

    fun enhance(
        declaration: dr,
        computedType: e13
    ): e13
}
