package unnamed

/**
 * Ignores scope and parameters; every call creates a new StickerFileResolverImpl.
 */
object CreateFactoryLambda : (jv2, k60) -> StickerFileResolverImpl {
    override fun invoke(scope: jv2, parameters: k60): StickerFileResolverImpl {
        return StickerFileResolverImpl()
    }
}
