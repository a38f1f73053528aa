/*
 * Builds a StatusListViewModel from the first injection parameter, a StatusListArgs. It resolves
 * ten dependencies from the scope and, for hot-status categories, presets a filter or a query on
 * the new view model.
 */
package unnamed

import com.ixdedex.status.args.StatusListArgs
import com.ixdedex.status.data.local.entities.HotStatusCategory
import org.koin.core.qualifier.named

object StatusListViewModelDefinition : (Scope, ParametersHolder) -> StatusListViewModel {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): StatusListViewModel {
        // The cast throws if the first parameter is not a StatusListArgs.
        val statusListArgs = parametersHolder.component1() as StatusListArgs
        val listType = statusListArgs.listType
        val provideQualifier = named(statusListArgs.listType)
        // The qualifier built by named(listType) must match one of the four qualifiers in
        // StatusListModuleDefinition; otherwise there is no StatusRepository definition for this
        // list type.
        val statusRepository = scope.get<StatusRepository>(StatusRepository::class, provideQualifier, null)
        val inAppBillingManager = scope.get<ImgurRepository>(ImgurRepository::class, null, null)
        val statusUseCase = scope.get<ConvertGifRepository>(ConvertGifRepository::class, null, null)
        val fileRepository = scope.get<FileRepository>(FileRepository::class, null, null)
        val adRepository = scope.get<AdRepository>(AdRepository::class, null, null)
        val statusDataSource = scope.get<StatusDataSource>(StatusDataSource::class, null, null)
        val userSettingHelper = scope.get<UserSettingHelper>(UserSettingHelper::class, null, null)
        val downloadRepository = scope.get<DownloadRepository>(DownloadRepository::class, null, null)
        val statusListState = scope.get<StatusListState>(StatusListState::class, null, null)
        val billingManager = scope.get<BillingManager>(BillingManager::class, null, null)
        // Arguments are positional, so their order must follow the constructor. StatusListState,
        // UserSettingHelper, AdRepository and BillingManager are Single-scoped, so every view
        // model built here shares them.
        val statusListViewModel = StatusListViewModel(listType, statusRepository, inAppBillingManager, statusUseCase, fileRepository, adRepository, statusDataSource, userSettingHelper, downloadRepository, statusListState, billingManager)
        val hotStatusCategory = statusListArgs.hotStatusCategory
        // For example, a category of type COUNTRY_CODE sets lastFilter to its categoryName and
        // leaves lastQuery unset, while LANGUAGE_CODE does the reverse. Any other type, or no
        // category at all, sets neither.
        if (hotStatusCategory != null) {
            when (hotStatusCategory.type) {
                HotStatusCategory.Type.COUNTRY_CODE -> statusListViewModel.lastFilter = hotStatusCategory.categoryName
                HotStatusCategory.Type.LANGUAGE_CODE -> statusListViewModel.lastQuery = hotStatusCategory.categoryName
                else -> {}
            }
        }
        return statusListViewModel
    }
}
