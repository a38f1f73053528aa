/*
 * Koin definition that builds MainViewModel from the scope's DownloadRepository, AdRepository and
 * StatusDataSource, each looked up with no qualifier and no parameters.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StatusViewModelFactory: (Scope, DefinitionParameters) -> MainViewModel {
    override fun invoke(p1: Scope, p2: DefinitionParameters): MainViewModel {
        return MainViewModel(p1.get(DownloadRepository::class, null, null), p1.get(AdRepository::class, null, null), p1.get(StatusDataSource::class, null, null))
    }

}
