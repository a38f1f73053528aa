/*
 * Resolves any module to its built-in Nothing type, made nullable.
 */
package unnamed

class ModuleTypeResolver : BaseTypeResolver<Void?>(null) {
    override fun resolveType(module: ModuleDescriptor): StatusItem {
        return module.builtIns.nothingType.makeNullableAsSpecified(true)
    }
}
