package unnamed

import com.ixdedex.status.args.StickerDetailArgs

object StickerDetailViewModelFactory : (jv2, k60) -> StickerDetailViewModel {
    override fun invoke(scope: jv2, parameters: k60): StickerDetailViewModel {
        // The first parameter must be StickerDetailArgs, or the cast throws ClassCastException.
        // The other dependencies are resolved from scope.
        val args = parameters.component1<Any?>() as StickerDetailArgs
        return StickerDetailViewModel(
            args,
            scope.get(StickerRepository::class, null, null) as StickerRepository,
            scope.get(AdRepository::class, null, null) as AdRepository)
    }
}
