/*
 * A visibility named "protected_and_package". It compares as 0 to itself, null to one fixed
 * visibility, 1 when pz3.a.a accepts the other, and -1 otherwise.
 */
package unnamed

object ProtectedAndPackageVisibility : DescriptorVisibility(name = "protected_and_package", isPublicAPI = true) {
    override val displayName: String
        get() = "protected/*protected and package*/"

    override fun compareTo(visibility: DescriptorVisibility): Int? =
        when {
            this == visibility -> 0

            visibility === pz3.b.c -> null

            pz3.a.a(visibility) -> 1

            else -> -1
        }

    override fun normalize(): DescriptorVisibility = pz3.g.c
}
