package unnamed

import com.ixdedex.status.args.StatusDetailArgs
import org.koin.core.qualifier.named

/** Koin definition of StatusDetailViewModel: the detail's arguments pick the list type's status repository. */
object StatusDetailViewModelDefinition : (Scope, ParametersHolder) -> StatusDetailViewModel {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): StatusDetailViewModel {
        // The first parameter must be StatusDetailArgs, or this cast throws ClassCastException.
        val args = parametersHolder.component1() as StatusDetailArgs
        return StatusDetailViewModel(
            args,
            scope.get(StatusRepository::class, named(args.listType), null),
            scope.get(StatusDataSource::class, null, null),
            scope.get(AdRepository::class, null, null),
            scope.get(ConvertGifRepository::class, null, null),
            scope.get(DownloadRepository::class, null, null),
            scope.get(ImgurRepository::class, null, null),
            scope.get(UserSettingHelper::class, null, null)
        )
    }
}
