/*
 * Marker interface; ModifierCompanion's single shared instance prints as "Modifier".
 */
package unnamed

interface Modifier2 {
    interface ModifierMarker : Modifier2

    class ModifierCompanion : Modifier2 {
        companion object {
            @JvmField
            val instance = ModifierCompanion()
        }

        override fun toString(): String {
            return "Modifier"
        }

    }
}
