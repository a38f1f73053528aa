/*
 * A factory that builds an AdDownloadViewModel from the DownloadRepository and AdRepository
 * resolved out of the scope. The parameters argument is unused.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object ViewModelCreator3 : Lambda<AdDownloadViewModel>(2),
    Function2<Scope, ParametersHolder, AdDownloadViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdDownloadViewModel {
        val statusRepository = scope.get<DownloadRepository>()
        val adRepository = scope.get<AdRepository>()
        val adDownloadViewModel = AdDownloadViewModel(
            statusRepository,
            adRepository
        )
        return adDownloadViewModel
    }
}
