/*
 * Named flag masks: each subclass returns a fixed int from getFlags(), and toString() gives the
 * class's simple name.
 */
package unnamed

 abstract class ModifierFlags {
    /**
     * @return the flag mask of this kind.
     */
    abstract fun getFlags(): Int

    override fun toString(): String {
        return javaClass.simpleName
    }


    object NoFlags : ModifierFlags() {
        override fun getFlags(): Int = 0
    }

    /**
     * Mask is x70.k with the bits of x70.j and x70.i cleared.
     */
    object CombinedFlags : ModifierFlags() {
        @JvmField
        val FLAGS = x70.k and (x70.j or x70.i).inv()

        override fun getFlags(): Int {
            return FLAGS
        }
    }
}
