/*
 * Factory function that ignores scope and parameters, returning a new StickerFileResolver.
 */
package unnamed

object CreateFactoryLambda : (Scope, ParametersHolder) -> StorageLocator {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StorageLocator {
        return StickerFileResolver()
    }
}
