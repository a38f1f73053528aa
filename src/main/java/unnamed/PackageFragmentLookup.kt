/*
 * Creates a package fragment for a name through the owner's package factory and module reference.
 */
package unnamed

internal class PackageFragmentLookup(private val owner: PackageOwner) : Function1<FqName, PackageFragmentDescriptor?> {
    override fun invoke(fqName: FqName): PackageFragmentDescriptor? {
        return owner.packageFactory.create(owner, fqName, owner.moduleRef)
    }
}
