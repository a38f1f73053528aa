/*
 * Defines a "package" visibility, which is rendered as public with a package marker.
 */
package unnamed

object PackageVisibility : sz3("package", false) {
    override fun b(): String = "public/*package*/"

    /**
     * Ranks 0 against itself, 1 where pz3.a.a accepts the other visibility, and -1 otherwise.
     */
    override fun a(visibility: sz3): Int? = when {
        this === visibility -> 0
        pz3.a.a(visibility) -> 1
        else -> -1
    }

    override fun c(): sz3 = pz3.g.c
}
