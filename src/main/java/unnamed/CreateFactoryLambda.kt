package unnamed

/**
 * Ignores scope and parameters; every call creates a new StickerFileResolverImpl.
 */
object CreateFactoryLambda : (jv2, k60) -> StorageLocator {
    override fun invoke(scope: jv2, parameters: k60): StorageLocator {
        return StickerFileResolver()
    }
}
