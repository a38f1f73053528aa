/*
 * Supplies package fragments for built-in declarations, creating one for a package name only when
 * the finder returns a serialized stream for it. The init block builds the deserialization
 * components once, and every fragment is decoded with them. The built-in serializer protocol feeds
 * both annotation loading and the extension registry, so annotations and extensions are read
 * against the same format. The provider passes itself in as the package fragment source.
 */
package unnamed

class BuiltInPackageFragmentProvider(
    storageManager: StorageManager,
    finder: KotlinClassFinder,
    module: ModuleDescriptor,
    notFoundClasses: NotFoundClasses,
    additionalClassPartsProvider: AdditionalClassPartsProvider,
    platformDependentDeclarationFilter: PlatformDependentDeclarationFilter,
    deserializationConfiguration: DeserializationConfiguration,
    kotlinTypeChecker: KotlinTypeChecker,
    samConversionResolver: SamConversionResolver,
) : AbstractPackageFragmentProvider(storageManager, finder, module) {

    init {
        val classDataFinder = DeserializedClassDataFinder(this)
        val protocol: SerializerExtensionProtocol = BuiltInSerializerProtocol
        val annotationLoader = AnnotationAndConstantLoader(module, notFoundClasses, protocol)
        // Errors and lookups are discarded here, and flexible types throw. The function and
        // built-in class descriptor factories are consulted in the order listed.
        this.components =
            DeserializationComponents(
                storageManager,
                module,
                deserializationConfiguration,
                classDataFinder,
                annotationLoader,
                this,
                LocalClassifierTypeSettings.Default,
                ErrorReporter.DO_NOTHING,
                LookupTracker.DoNothing,
                FlexibleTypeDeserializer.ThrowException,
                listOf<ClassDescriptorFactory>(
                    FunctionClassDescriptorFactory(storageManager, module),
                    BuiltInClassDescriptorFactory(storageManager, module),
                ),
                notFoundClasses,
                ContractDeserializer.DEFAULT,
                additionalClassPartsProvider,
                platformDependentDeclarationFilter,
                protocol.extensionRegistry,
                kotlinTypeChecker,
                samConversionResolver,
            )
    }

    /**
     * Returns null when the finder has no stream for the name, and each fragment is created with
     * isFallback set to false.
     */
    override fun createPackageFragment(fqName: FqName): PackageFragmentDescriptor? =
        finder.findStream(fqName)?.let {
            BuiltInPackageFragmentImpl.create(fqName, storageManager, module, it, isFallback = false)
        }
}
