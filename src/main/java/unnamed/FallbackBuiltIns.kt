/*
 * Creates one shared built-ins instance that loads declarations from dependencies and filters out
 * no platform-dependent declarations.
 */
package unnamed

class FallbackBuiltIns : KotlinBuiltIns(ModuleName("FallbackBuiltIns")) {
    init {
        initialize(loadBuiltInsFromDependencies = true)
    }

    override fun getPlatformDependentDeclarationFilter() = DescriptorFilter.ALL

    companion object {
        @JvmField
        val instance: KotlinBuiltIns = FallbackBuiltIns()
    }
}
