/*
 * Builds a StickerDetailViewModel from the first parameter, cast to StickerDetailArgs, plus a
 * StickerRepository and an AdRepository fetched from the scope; a parameter of another type fails
 * the cast.
 */
package unnamed

import com.ixdedex.status.args.StickerDetailArgs

object StickerDetailViewModelFactory : (Scope, ParametersHolder) -> StickerDetailViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StickerDetailViewModel {
        val args = parameters.component1<Any?>() as StickerDetailArgs
        return StickerDetailViewModel(
            args,
            scope.get(StickerRepository::class, null, null) as StickerRepository,
            scope.get(AdRepository::class, null, null) as AdRepository)
    }
}
